/*
 * Turns media store audio changes into a picker reload: each change cancels the activity's pending
 * content job and launches a fresh refresh in the activity's lifecycle scope.
 */
package voicerecorder.audiorecorder.voice.picker

import android.database.ContentObserver
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AudioContentObserver(
    private val activity: AudioPickerActivity,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        activity.contentJob?.cancel()
        activity.contentJob = activity.lifecycleScope.launch {
            ContentChangeRefresh(activity).invoke()
        }
    }
}
