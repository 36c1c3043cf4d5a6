/*
 * Runs one of five actions on the captured PlayActivity, chosen by kind: pushing tag mark times to
 * the seek bar, starting playback, obtaining the PlayViewModel, or one of two refresh paths. Both
 * refresh paths clear their own pending flag before checking whether the activity is still valid.
 */
package app.dispatch

import androidx.lifecycle.ViewModelProvider
import dialog.GuideDialog
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class PlayActivityCallback(
    @JvmField val activity: PlayActivity,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {

        0 -> {
            // Nothing happens when tagSeekBar() returns null; otherwise the seek bar gets the time
            // of each mark in list order.
            activity.tagSeekBar()?.let { seekBar ->
                seekBar.setTagList(activity.viewModel().marks.map { it.time })
            }
            Unit
        }

        1 -> {
            EventLogger2.log("Playing", "Voice")
            activity.startPlayback()
            Unit
        }

        2 -> {
            // Returns the view model held in the activity's store, so repeated calls get the same
            // instance while that store lives.
            ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )[PlayViewModel::class.java]
        }

        3 -> {
            // The flag is cleared before the validity check, so it is reset even when no refresh
            // runs.
            activity.refreshPending = false
            if (RecorderUtils.isActivityValid(activity)) activity.viewModel().refresh(activity, true)
            Unit
        }

        else -> {
            activity.dialogRefreshPending = false
            // Unlike branch 3, this also skips the refresh while GuideDialog is showing.
            if (RecorderUtils.isActivityValid(activity) && !GuideDialog.isShowing) {
                activity.viewModel().refresh(activity, true)
            }
            Unit
        }
    }
}
