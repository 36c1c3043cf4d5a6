/*
 * Converts a value according to kind: 0 turns a UseRecord into a JSON object string of year and
 * week, 1 gives a RecordMode's code, and any other kind wraps a string as a mimeType clause.
 */
package voicerecorder.audiorecorder.voice.util

import org.json.JSONObject
import strings.EventsUtils

class ResultMapper(
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val record = value as NSM.UseRecord
                val json = JSONObject()
                json.put(EventsUtils.decode("", ""), record.year)
                json.put(EventsUtils.decode("", ""), record.weekNumber)
                json.toString()
            }
            1 -> (value as RecordMode).code
            else -> "mimeType = '" + (value as String) + "'"
        }
    }
}
