package data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The settings of an unfinished recording, kept (draft.DraftStore) so that it can be restored after
 * the service died; travels in intents as its JSON text.
 */
class RecordDraft() : Parcelable {
    var recordType = 2
    var quality = 2
    var suffix = ""
    var sampleRate = 44100
    var bitRate = 128000
    var channelCount = 1
    var bitDepth = 16
    var inputDevice = 0
    var audioSource = 0
    var language = ""
    var duration = 0L
    var tempOffset = 0
    var audioId = 0L

    fun toJson(): String = JSONObject()
        .put("recordType", recordType).put("quality", quality).put("suffix", suffix)
        .put("sampleRate", sampleRate).put("bitRate", bitRate).put("channelCount", channelCount)
        .put("bitDepth", bitDepth).put("inputDevice", inputDevice).put("audioSource", audioSource)
        .put("language", language).put("duration", duration).put("tempOffset", tempOffset)
        .put("audioId", audioId).toString()

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(toJson())

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RecordDraft> {
        @JvmStatic
        fun fromJson(text: String) = RecordDraft().apply {
            val o = JSONObject(text)
            recordType = o.optInt("recordType", recordType)
            quality = o.optInt("quality", quality)
            suffix = o.optString("suffix")
            sampleRate = o.optInt("sampleRate", sampleRate)
            bitRate = o.optInt("bitRate", bitRate)
            channelCount = o.optInt("channelCount", channelCount)
            bitDepth = o.optInt("bitDepth", bitDepth)
            inputDevice = o.optInt("inputDevice")
            audioSource = o.optInt("audioSource")
            language = o.optString("language")
            duration = o.optLong("duration")
            tempOffset = o.optInt("tempOffset")
            audioId = o.optLong("audioId")
        }

        override fun createFromParcel(source: Parcel) = fromJson(source.readString() ?: "{}")

        override fun newArray(size: Int) = arrayOfNulls<RecordDraft>(size)
    }
}
