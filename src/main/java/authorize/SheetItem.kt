package authorize

import android.app.Activity
import voicerecorder.audiorecorder.voice.activity.MainActivity

/** A step of the authorize chain: handles the activity, then hands it to [next] when it may go on. */
abstract class SheetItem {
    var next: SheetItem? = null

    abstract fun handle(activity: Activity)

    open fun handleMain(activity: MainActivity) = handle(activity)
}
