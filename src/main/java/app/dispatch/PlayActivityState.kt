/*
 * Holds the play screen's skip-silence flag and play times in a Parcelable. writeToParcel and
 * CREATOR must use the same field order, because a Parcel is read back sequentially.
 */
package app.dispatch

import android.os.Parcel
import android.os.Parcelable

data class PlayActivityState(
    val skipSilence: Boolean,
    val playTime: Int,
    val savedPlayTime: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (skipSilence) 1 else 0)
        dest.writeInt(playTime)
        // A null value is written as a single 0; otherwise a 1 marker precedes the value
        if (savedPlayTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(savedPlayTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayActivityState> {
            override fun createFromParcel(parcel: Parcel): PlayActivityState {
                // Kotlin evaluates the named arguments in the order written, so the reads follow
                // the write order.
                return PlayActivityState(
                    skipSilence = parcel.readInt() != 0,
                    playTime = parcel.readInt(),
                    savedPlayTime = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PlayActivityState?> {
                // The array starts filled with nulls.
                return arrayOfNulls(size)
            }
        }
    }
}
