/*
 * Defers work to the image view's message queue: update() wraps the activity, popup, view and
 * state in a DelayedTaskRunnable and posts it.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.appcompat.widget.AppCompatImageView
import app.callbacks2.DelayedTaskRunnable
import app.popup.SaveTrimPopup

class PauseSuccessUpdate(
    private val imageView: AppCompatImageView,
    private val activity: RecordActivity,
    private val button: SaveTrimPopup,
    private val state: Int
) {

    public fun update() {
        imageView.post(DelayedTaskRunnable(activity, button, imageView, state))
    }
}
