/*
 * Wraps a tag and an exposure string as LogSource data, namely a JSON object that holds the string
 * under a key from the companion. A null tag becomes an empty record name, and toLogData simply
 * returns getLogData.
 */
package voicerecorder.audiorecorder.voice.util

import app.view.LogSource
import org.json.JSONException
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.util.Decryptor

class TraceElement(
    val tag: String?,
    val exposureInfo: String
) : LogSource {

    init {
        Decryptor.decrypt("", "")
    }

    override fun getLogData(): LogSource.LogData {
            val json = JSONObject()
            try {
                json.put(exposureInfoKey, exposureInfo)
            } catch (exception: JSONException) {
                exception.printStackTrace()
                LogUtils2.log("TraceElement exposureInfo: $exception")
            }
            // A JSONException leaves the object empty, but the record is still returned.
            return LogSource.LogData(tag ?: "", json)
    }

    fun toLogData() = getLogData()

    companion object {

        @JvmField
        val exposureInfoKey: String = Decryptor.decrypt("", "")
    }
}
