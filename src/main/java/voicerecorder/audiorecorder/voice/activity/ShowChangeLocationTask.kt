/*
 * Posts a TaskDispatcher built from 3, the activity and the image view to the view's UI message
 * queue.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.appcompat.widget.AppCompatImageView
import app.dispatch.TaskDispatcher

internal class ShowChangeLocationTask(
    private val view: AppCompatImageView,
    private val activity: MainActivity
) {
    fun run() {
        view.post(TaskDispatcher(3, activity, view))
    }
}
