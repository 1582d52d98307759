package jp.meltatia.vrchakt.models

import kotlinx.serialization.json.JsonObject

/**
 * Error model, built from the JSON object of one entry.
 */
class Error(val json: JsonObject)
