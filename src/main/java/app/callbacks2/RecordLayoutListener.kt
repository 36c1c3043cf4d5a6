package app.callbacks2

import android.view.ViewTreeObserver
import voicerecorder.audiorecorder.voice.activity.RecordActivity

/** Waits for the record screen's first layout after the service start, then stops listening. */
class RecordLayoutListener(private val activity: RecordActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.contentRoot()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
