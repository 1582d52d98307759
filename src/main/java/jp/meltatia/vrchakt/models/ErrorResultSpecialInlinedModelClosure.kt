package jp.meltatia.vrchakt.models

import jp.meltatia.jsonkt.createModelInstance
import jp.meltatia.jsonkt.delegation.InvalidJsonModelException
import jp.meltatia.jsonkt.delegation.JsonNullPointerException
import jp.meltatia.jsonkt.isMarkedNullable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.JsonObject

/**
 * Property delegate that builds an Error model from one entry of jsonObject and forwards args to
 * createModelInstance.
 */
class ErrorResultSpecialInlinedModelClosure(private val jsonObject: JsonObject?, private val key: String?, private val args: Array<out Any>): ReadOnlyProperty<Any?, Error?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Error? {
        // An explicit key overrides the property name, so key "err" reads jsonObject["err"].
        val jsonKey = key ?: property.name
        val jsonValue = jsonObject?.get(jsonKey)

        // A missing or null entry fails with NotImplementedError when jsonObject exists, and
        // yields null when jsonObject itself is null.
        val result = runCatching {
            if (jsonValue != null && !jsonValue.isNull) {
                // A non-object value and a failed construction both surface as
                // InvalidJsonModelException.
                val json = runCatching { jsonValue.jsonObject }.getOrNull() ?: throw InvalidJsonModelException(Error::class)
                runCatching { createModelInstance(Error::class, json, *args) }.getOrNull() ?: throw InvalidJsonModelException(Error::class)
            } else {
                // No default value is available for a missing or null entry
                jsonObject?.let { throw NotImplementedError() }
            }
        }.let { result ->
            result.exceptionOrNull()?.let { error -> runCatching { jsonObject?.let { throw error } } } ?: result
        }

        // Nullable properties turn any failure into null; non-nullable ones rethrow it.
        if (result.exceptionOrNull() != null && !property.isMarkedNullable) {
            throw result.exceptionOrNull()!!
        }

        // For a non-nullable property a null result can only come from a null jsonObject, which
        // raises JsonNullPointerException.
        return result.getOrNull() ?: if (property.isMarkedNullable) null else throw JsonNullPointerException(jsonKey, jsonObject)
    }
}
