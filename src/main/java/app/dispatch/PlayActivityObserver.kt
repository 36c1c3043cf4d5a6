/*
 * Reacts to LiveData changes for PlayActivity, with kind picking one of three behaviours: closing
 * the play page, toggling the loading indicator, or syncing the play button icon with
 * PlayService's playing flag. Only kind 1 reads the observed value.
 */
package app.dispatch

import androidx.lifecycle.Observer
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class PlayActivityObserver(
    val kind: Int,
    val activity: PlayActivity
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                LogUtils2.log("PlayService_finish_activity")
                // The shown flag is cleared, the play state is sent and the playlist is marked for
                // refresh before the activity finishes.
                PlayActivity.playPageShown.set(false)
                RecorderUtils.notifyPlayState(activity, 1, RecorderUtils.buildFlags(0, 3, false))
                PlaylistView.needsRefresh = true
                activity.finish()
            }
            1 -> {
                // Any value other than 0, including null, hides the loading view; only 0 shows it.
                if (it != 0) {
                    activity.hideLoading()
                } else {
                    activity.showLoading(0)
                }
            }
            else -> {
                // The icon follows PlayService.isPlaying, not the observed value.
                if (PlayService.isPlaying) {
                    activity.playButton()?.setImageResource(R.drawable.ic_pause_big)
                } else {
                    activity.playButton()?.setImageResource(R.drawable.ic_play)
                }
            }
        }
    }
}
