/*
 * Tests the delegate that reads an Error from one JSON entry: a null key falls back to the
 * property name, and a missing or non-object entry yields null for nullable properties but throws
 * for non-nullable ones.
 */
package jp.meltatia.vrchakt.models

import jp.meltatia.jsonkt.delegation.*
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.*
import org.junit.Test

class ErrorResultSpecialInlinedModelClosureTest {
    class Response(json: JsonObject) {
        /**
         * A null key makes the delegate read the entry named after the property, here "error".
         */
        val error: Error? by ErrorResultSpecialInlinedModelClosure(json, null, arrayOf())
        val cause: Error? by ErrorResultSpecialInlinedModelClosure(json, "cause", arrayOf())
    }

    @Test
    fun readsEntryUnderPropertyNameOrKey() {
        val json = Json.parseJson("""{"error":{"status_code":401},"cause":{}}""").jsonObject
        assertEquals(json["error"], Response(json).error?.json)
        assertEquals(json["cause"], Response(json).cause?.json)
    }

    @Test
    fun missingOrNonObjectEntryGivesNullUnlessNonNullable() {
        val json = Json.parseJson("""{"cause":1}""").jsonObject
        assertNull(Response(json).error)
        assertNull(Response(json).cause)
        // json::size is passed because its Int type is not nullable, so a null JSON object must
        // throw rather than give null.
        assertThrows(JsonNullPointerException::class.java) {
            ErrorResultSpecialInlinedModelClosure(null, "error", arrayOf()).getValue(null, json::size)
        }
        assertThrows(InvalidJsonModelException::class.java) {
            // "cause" holds the number 1, not an object, so no Error can be built.
            ErrorResultSpecialInlinedModelClosure(json, "cause", arrayOf()).getValue(null, json::size)
        }
    }
}
