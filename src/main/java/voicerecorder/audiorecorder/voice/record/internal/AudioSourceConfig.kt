/*
 * Holds the gain factors, Bluetooth preference and source type for one audio source. It offers a
 * default factory per source and a JSON writer that AudioSourceConfigs.toJson calls for each
 * element.
 */
package voicerecorder.audiorecorder.voice.record.internal

import androidx.annotation.Keep
import voicerecorder.audiorecorder.voice.util.AudioSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

@Keep
data class AudioSourceConfig(
    val mainFactor: Float,
    val extraFactor: List<Float>,
    val preferBluetooth: Boolean,
    val audioSource: AudioSource,
) : Serializable {
    companion object {
        /**
         * Only InternalAudioWithMicrophone gets one extra factor of 1f. Every other source gets an
         * empty list, so its firstServantFactor reads 0f.
         */
        fun createDefault(audioSource: AudioSource): AudioSourceConfig {
            return when (audioSource) {
                AudioSource.InternalAudioWithMicrophone -> {
                    AudioSourceConfig(
                        mainFactor = 1f,
                        extraFactor = listOf(1f),
                        preferBluetooth = false,
                        audioSource = audioSource
                    )
                }
                else -> {
                    AudioSourceConfig(
                        mainFactor = 1f,
                        extraFactor = emptyList(),
                        preferBluetooth = false,
                        audioSource = audioSource
                    )
                }
            }
        }
    }

    /**
     * Returns the first entry of extraFactor, or 0f when the list is empty instead of throwing;
     * any further entries are ignored here.
     */
    val firstServantFactor: Float
        get() = if (extraFactor.isNotEmpty()) extraFactor.get(0) else 0f

    override fun toString(): String =
        "AudioSourceConfig(mainFactor=$mainFactor, extraFactor=$extraFactor, preferBluetooth=$preferBluetooth, audioSource=$audioSource)"

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        var jsonObject = JSONObject()
        val jsonArray = JSONArray().apply {
            extraFactor.forEach {
                put(it)
            }
        }
        jsonObject.put("mainFactor", mainFactor)
        jsonObject.put("extraFactor", jsonArray)
        jsonObject.put("preferBluetooth", preferBluetooth)
        jsonObject.put("audioSource", audioSource.typeCode)
        return jsonObject
    }
}
