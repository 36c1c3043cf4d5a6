/*
 * Describes a dialog item with an integer id, its text, an optional description and a Locale, and
 * carries it across a Parcel by hand, writing and reading the four fields in the same order.
 */
package app.recording.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class DialogData(
    val itemId: Int,
    var content: String,
    var desc: String? = null,
    @JvmField val locale: Locale = Locale.ENGLISH
) : Parcelable {
    val value get() = itemId

    /**
     * Accepts viewType but discards it, so such items keep the default Locale.ENGLISH.
     */
    constructor(itemId: Int, viewType: Int, content: String, desc: String?) : this(itemId, content, desc)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel. Locale is never null, so the cast on read holds.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeString(content)
        dest.writeString(desc)
        dest.writeSerializable(locale)
    }

    companion object CREATOR : Parcelable.Creator<DialogData> {
        override fun createFromParcel(parcel: Parcel): DialogData {
            return DialogData(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readSerializable() as Locale
            )
        }

        override fun newArray(size: Int): Array<DialogData?> {
            return arrayOfNulls(size)
        }
    }
}
