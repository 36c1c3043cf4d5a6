/*
 * Exposes the shared JSON serializer and parses text into a given class.
 */
package common

import json.serializer

object JsonHelper {
    fun gson() = serializer
    fun <T> fromJson(type: Class<T>, json: String): T = serializer.fromJson(json, type)
}
