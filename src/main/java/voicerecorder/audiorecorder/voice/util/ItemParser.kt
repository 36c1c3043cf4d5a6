/*
 * Builds an NSM.UseRecord from two integer fields of a JSONObject, or of the value's text parsed
 * as JSON; unparsable text throws JSONException.
 */
package voicerecorder.audiorecorder.voice.util

import org.json.JSONObject
import strings.EventsUtils

/** Reads back what [ResultMapper] writes. */
class ItemParser(val kind: Int) : (Any?) -> NSM.UseRecord {
    override fun invoke(value: Any?): NSM.UseRecord {
        val json = value as? JSONObject ?: JSONObject(value.toString())
        return NSM.UseRecord(json.getInt(EventsUtils.decode("", "")), json.getInt(EventsUtils.decode("", "")))
    }
}
