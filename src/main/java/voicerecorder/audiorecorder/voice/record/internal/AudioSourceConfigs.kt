/*
 * Wraps a list of AudioSourceConfig and converts it to and from a JSON object whose single array
 * holds one object per config. toJson delegates each element to AudioSourceConfig.toJson. fromJson
 * rebuilds each element field by field and maps the stored integer type code back to an
 * AudioSource through RecorderConfig.
 */
package voicerecorder.audiorecorder.voice.record.internal

import androidx.annotation.Keep
import StringLookup.StringDecoder
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
class AudioSourceConfigs(
    val configs: List<AudioSourceConfig>
) {

    fun toJson(): JSONObject {
        var jsonObject = JSONObject()
        val jsonArray = JSONArray().apply {
            // Elements keep their list order in the array; an empty list yields an empty array
            // rather than a missing key.
            configs.map { it.toJson() }.forEach {
                put(it)
            }
        }
        jsonObject.put("configs", jsonArray)
        return jsonObject
    }

    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): AudioSourceConfigs {
            val lst = mutableListOf<AudioSourceConfig>()
            json.getJSONArray(StringDecoder.decode("", "")).also {
                for (i in 0 until it.length()) {
                    val item = it.getJSONObject(i)
                    // Factors are read as double and narrowed to Float; for example, 0.8 comes
                    // back as 0.8f, and extra factors keep their array order.
                    val mainFactor = item.getDouble(StringDecoder.decode("", ""))
                    val extrFactor = mutableListOf<Float>()
                    item.getJSONArray(StringDecoder.decode("", "")).also {
                        for (k in 0 until it.length()) {
                            extrFactor.add(it.getDouble(k).toFloat())
                        }
                    }
                    val preferBlueTooth = item.getBoolean(StringDecoder.decode("", ""))
                    val audioSource = item.getInt(StringDecoder.decode("", "")).let {
                        RecorderConfig.findFormatByTypeCode(it)
                    }
                    lst.add(
                        AudioSourceConfig(
                            mainFactor = mainFactor.toFloat(),
                            extraFactor = extrFactor,
                            preferBluetooth = preferBlueTooth,
                            audioSource = audioSource
                        )
                    )
                }
            }
            return AudioSourceConfigs(lst)
        }
    }
}
