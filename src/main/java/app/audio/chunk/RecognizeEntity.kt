/*
 * Holds one recognition result with its start time, text, final flag, error code, owning audioId
 * and a json string of word timings, and can travel through a Parcel. loadWords fills words from
 * json and saveWords rebuilds json from words. equals, hashCode, toString and parcelling read json
 * but never words, word or indexes, so edits to words show there only after saveWords.
 */
package app.audio.chunk

import android.os.Parcel
import android.os.Parcelable
import StringLookup.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

class RecognizeEntity(
        var startTime: Int = 0,
        var text: String = "",
        var id: Long = 0L,
        var isFinal: Boolean = false,
        var errorCode: Int = 0,
        var audioId: Long = -1L,
        var json: String = "",
) : Parcelable {
  /**
   * Copies the persisted fields except id, which stays 0, and sets the given audioId; word, words
   * and indexes start fresh rather than shared.
   */
  fun copyWithAudioId(audioId: Long): RecognizeEntity {
    return RecognizeEntity().also {
      it.startTime = this.startTime
      it.text = this.text
      it.isFinal = this.isFinal
      it.json = this.json
      it.audioId = audioId
      it.errorCode = this.errorCode
    }
  }

  var word: WordBean = WordBean("", 0, 0)

  val words: ArrayList<WordBean> = arrayListOf()
  val indexes: ArrayList<Int> = arrayListOf()

  fun hasErrorCode() = errorCode != 0
  /**
   * Returns the same value as hasErrorCode: true for any non-zero errorCode.
   */
  fun isTranslated() = hasErrorCode()

  fun isErrorCodeOne(): Boolean {
    return errorCode == 1
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Clears words first, so repeated calls replace rather than append. Each array element becomes
   * one WordBean from one text key and two integer keys; optString and optInt give empty text or 0
   * for an absent key.
   */
  fun loadWords() {
    words.clear()
    val jsonArray = JSONArray(json)
    val size = jsonArray.length()
    for (i in 0 until size) {
      val jo = jsonArray.getJSONObject(i)
      val word = jo.optString(StringDecoder.decode("", ""))
      words.add(
              WordBean(
                      word, jo.optInt(StringDecoder.decode("", "")), jo.optInt(StringDecoder.decode("", ""))
              )
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecognizeEntity) return false

    if (id != other.id) return false
    if (text != other.text) return false
    if (startTime != other.startTime) return false
    if (isFinal != other.isFinal) return false
    if (json != other.json) return false
    if (audioId != other.audioId) return false
    if (errorCode != other.errorCode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + startTime
    result = 31 * result + isFinal.hashCode()
    result = 31 * result + json.hashCode()
    result = 31 * result + audioId.hashCode()
    result = 31 * result + errorCode
    return result
  }

  override fun toString(): String {
    return "RecognizeEntity(id=$id, text=$text, startTime=$startTime, isFinal=$isFinal, json=$json, audioId=$audioId, errorCode=$errorCode)"
  }

  /**
   * Writes seven fields in a fixed order that createFromParcel reads back in the same order;
   * isFinal goes as an int, 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeString(text)
    parcel.writeInt(startTime)
    parcel.writeInt(if (isFinal) 1 else 0)
    parcel.writeString(json)
    parcel.writeLong(audioId)
    parcel.writeInt(errorCode)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<RecognizeEntity> {
      override fun createFromParcel(source: Parcel): RecognizeEntity {
        val r = RecognizeEntity()
        r.id = source.readLong()
        // text and json are non-null Strings, so writeToParcel never writes null and the !! holds
        // for parcels it produced.
        r.text = source.readString()!!
        r.startTime = source.readInt()
        r.isFinal = source.readInt() != 0
        r.json = source.readString()!!
        r.audioId = source.readLong()
        r.errorCode = source.readInt()
        return r
      }

      override fun newArray(size: Int): Array<RecognizeEntity?> {
        return arrayOfNulls(size)
      }

    }
  }

  /**
   * Rebuilds json from scratch as a JSON array, one object per word holding its text, start and
   * end time under keys obtained from StringDecoder.
   */
  fun saveWords() {
    val jsonArray = JSONArray()
    for (bean in words) {
      val obj = JSONObject()
      obj.put(StringDecoder.decode("", ""), bean.word)
      obj.put(StringDecoder.decode("", ""), bean.startTime)
      obj.put(StringDecoder.decode("", ""), bean.endTime)
      jsonArray.put(obj)
    }
    json = jsonArray.toString()
  }
}
