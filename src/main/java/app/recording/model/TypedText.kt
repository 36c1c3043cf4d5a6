/*
 * Quality option with a title and an optional subtitle, made Parcelable by hand: the quality is
 * written as a Serializable, then the two strings follow.
 */
package app.recording.model

import android.os.Parcel
import android.os.Parcelable

data class TypedText(
    override val type: QualityType,
    override val text: String,
    override val subtitle: String?
) : TypedItem<QualityType>, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order must match createFromParcel. A null text read back becomes an empty string, while
        // a null subtitle stays null.
        dest.writeSerializable(type)
        dest.writeString(text)
        dest.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<TypedText> {
        override fun createFromParcel(parcel: Parcel): TypedText {
            return TypedText(
                parcel.readSerializable() as QualityType,
                parcel.readString() ?: "",
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TypedText?> {
            return arrayOfNulls(size)
        }
    }
}
