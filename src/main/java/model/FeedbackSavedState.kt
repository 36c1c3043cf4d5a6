package model

import android.os.Parcel
import android.os.Parcelable

// The feedback form's photos and reason choices across a restart, wrapping the view's own state.
class FeedbackSavedState() : Parcelable {
    var photoPaths = ArrayList<String>()
    var reasonChecked = BooleanArray(0)
    var superState: Parcelable? = null

    constructor(p: Parcel) : this() {
        p.readStringList(photoPaths)
        reasonChecked = p.createBooleanArray() ?: reasonChecked
        superState = p.readParcelable(FeedbackSavedState::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(photoPaths)
        dest.writeBooleanArray(reasonChecked)
        dest.writeParcelable(superState, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FeedbackSavedState> {
        override fun createFromParcel(p: Parcel) = FeedbackSavedState(p)
        override fun newArray(size: Int) = arrayOfNulls<FeedbackSavedState>(size)
    }
}
