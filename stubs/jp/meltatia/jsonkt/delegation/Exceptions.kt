// Stand-in for the jp.meltatia.jsonkt helpers: only the members this library calls.
package jp.meltatia.jsonkt.delegation

import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonObject

class InvalidJsonModelException(model: KClass<*>): Exception("Invalid JSON for model ${model.qualifiedName}")

class JsonNullPointerException(key: String, json: JsonObject?): NullPointerException("No value for key \"$key\" in $json")
