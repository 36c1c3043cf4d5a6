/*
 * Observes playback data for PlayActivity. Kind 0 shares a link for a recording that is emitted,
 * and any other kind treats the value as the track's maximum progress and gets the player controls
 * ready. That second path sets the max, enables the controls, starts a lifecycle-bound collector,
 * restarts the progress job when needed and launches a load task on the IO dispatcher.
 */
package app.dispatch

import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import app.audio.chunk.AudioEntity
import app.common.CommonUtils
import app.lifecycle.LifecycleLaunch
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2

class PlayStateObserver(
    val kind: Int,
    val activity: PlayActivity
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val value = it as? AudioEntity
                if (value != null) {
                    val playActivity = activity
                    val current = playActivity.viewModel().audio
                    if (current != null) {
                        val recForId = it as AudioEntity
                        // A link is shared only when the emitted recording has the same id as the
                        // audio the view model currently holds; a null current audio or a
                        // different id does nothing.
                        if (recForId.id == current.id) {
                            DefaultStringKey2.instance.markShown("More_ShareLink_Bubble")
                            DriveSync.shareLink(playActivity, value, {}, {})
                        }
                    }
                }
            }
            else -> {
                // A null or non-Int value becomes 0, so both maxProgress and the seek bar maximum
                // are set to 0.
                val max = it as? Int ?: 0
                val act = activity
                act.viewModel().maxProgress.setValue(max)
                act.playButton()?.setEnabled(true)
                act.cycleButton()?.setEnabled(true)
                act.cutButton()?.setEnabled(true)
                act.markButton()?.setEnabled(true)
                act.speedView()?.setEnabled(true)
                act.tagSeekBar()?.setMax(max)
                val lifecycle = act.lifecycle
                LifecycleLaunch.launchOnLifecycle(lifecycle, lifecycle.coroutineScope, PlayActivity.CollectTask(act, null))
                // Restart the progress updates unless they are already running for the current playback
                if (!act.viewModel().isPlaying() || !act.viewModel().progressStarted) {
                    act.progressJob?.cancel(null)
                    act.progressJob = CommonUtils.lifecycleScope(act).launch(block = PlayActivity.ProgressTask(act, null))
                }
                // The load task runs on Dispatchers.IO in the activity's lifecycle scope, separate
                // from the progress job.
                CommonUtils.lifecycleScope(act).launch(kotlinx.coroutines.Dispatchers.IO, block = PlayActivity.LoadTask(act, null))
            }
        }
    }
}
