/*
 * Parcelable holding a display label and a seconds count; writeToParcel and createFromParcel must
 * keep one field order, label then seconds.
 */
package app.lambda

import android.os.Parcel
import android.os.Parcelable

class RetainParams(
    val label: String = "",
    val seconds: Int = 30
) : Parcelable {
    /**
     * Accepts a style argument but keeps only label and seconds, so style is not parceled.
     */
    constructor(label: String, seconds: Int, style: Int) : this(label, seconds)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(seconds)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RetainParams> {
            override fun createFromParcel(src: Parcel): RetainParams = RetainParams(
                src.readString()!!,
                src.readInt()
            )

            override fun newArray(size: Int): Array<RetainParams?> = arrayOfNulls(size)
        }
    }
}
