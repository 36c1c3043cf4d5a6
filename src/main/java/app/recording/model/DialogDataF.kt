/*
 * Float-keyed dialog item, such as a playback speed with its label, written to a Parcel as a float
 * followed by a string.
 */
package app.recording.model

import android.os.Parcel
import android.os.Parcelable

data class DialogDataF(
    @JvmField val itemId: Float,
    val content: String
) : Parcelable {
    /**
     * speed and value both return itemId, and label returns content, so callers read the same data
     * under different names.
     */
    val speed get() = itemId
    val value get() = itemId
    val label get() = content

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(itemId)
        dest.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<DialogDataF> {
        /**
         * A null string read back becomes empty content.
         */
        override fun createFromParcel(parcel: Parcel): DialogDataF {
            return DialogDataF(
                parcel.readFloat(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<DialogDataF?> {
            return arrayOfNulls(size)
        }
    }
}
