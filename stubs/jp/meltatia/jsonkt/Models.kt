// Stand-in for the jp.meltatia.jsonkt helpers: only the members this library calls.
package jp.meltatia.jsonkt

import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.serialization.json.JsonObject

fun <T: Any> createModelInstance(model: KClass<T>, json: JsonObject, vararg args: Any): T =
    model.constructors.first { it.parameters.size == args.size + 1 }.call(json, *args)

val KProperty<*>.isMarkedNullable: Boolean
    get() = returnType.isMarkedNullable
