/*
 * Routes LiveData emissions to one of several screens: the `branch` number picks which handler
 * runs, and `target` is cast to the screen type that handler expects. Branches 0–9 each address
 * one screen or service class, and every other number falls to the `RestoreMultiChooseFragment`
 * handler. The object keeps no state beyond its two constructor values. A `target` whose type does
 * not match its branch makes the cast in `onChanged` throw `ClassCastException`.
 */
package app.dispatch

import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import app.adapter.BundleCueDecoder
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.base.NetworkPreferencesTask
import app.media2.AppUtils
import app.recording.model.UploadInfo
import app.ui.view.CheckLinkBubbleView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.LogUtils2

// Shared observer for several screens; branch selects which handler runs on the target.
class BranchObserver(val target: Any, val branch: Int) : Observer<Any?> {
    /**
     * Each branch decides for itself how to read `value`; several ignore it and treat any emission
     * as a signal.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            // The bubble is dismissed only when the emitted entity has the same id as the audio
            // the view model currently shows. A null current audio, or an event for another
            // recording, leaves the bubble alone.
            0 -> {
                if (value is AudioEntity) {
                    val ui = target as PlayActivity
                    val current = ui.viewModel().audio
                    if (current != null && value.id == current.id) {
                        val bubble = ui.findViewById<CheckLinkBubbleView>(R.id.share_link_bubble)
                        if (bubble != null) {
                            LogUtils2.logEvent("More_ShareLink_Success")
                            bubble.dismiss()
                        }
                    }
                }
            }

            // The value is ignored, so any emission refreshes the drive status.
            1 -> (target as GoogleManageActivity).updateDriveStatus()
            // `enabledC` is set on the activity's recording only when the upload's audio id equals
            // that recording's id.
            2 -> {
                if (value is UploadInfo && value.audio?.id == (target as MergeResultActivity).recording?.id) {
                    target.recording?.enabledC = true
                }
            }

            // The value acts as a three-way switch: `true` shows the pause icon, `false` shows the
            // play icon, and null or a non-Boolean leaves the icon as it is.
            3 -> {
                val play = value == true
                val activity = target as NoiseReductionActivity
                if (play) {
                    BundleCueDecoder.logDebugMessage("", "", LogUtils2)
                    activity.trashIcon?.setImageResource(R.drawable.ic_pause_noise)
                } else if (value == false) {
                    BundleCueDecoder.logDebugMessage("", "", LogUtils2)
                    activity.trashIcon?.setImageResource(R.drawable.ic_trash_play)
                }
            }

            // This works like branch 1: the value is ignored and only the status is refreshed.
            4 -> (target as SettingsActivity).updateDriveStatus()
            5 -> {
                // The playing state comes from `PlayService`, not from `value`. If reading it
                // throws, the handler returns without touching the UI.
                val playing = try {
                    PlayService.isPlaying
                } catch (_: java.lang.Exception) {
                    return
                }
                val activity = target as TrashActivity
                // Only the currently selected row's image changes. A missing row or image is
                // skipped, and exceptions while updating it are swallowed.
                try {
                    if (playing) {
                        activity.adapter.selectedItemView?.findViewById<ImageView>(R.id.image)
                            ?.setImageResource(
                                R.drawable.ic_pause_noise
                            )
                    } else {
                        activity.adapter.selectedItemView?.findViewById<ImageView>(R.id.image)
                            ?.setImageResource(
                                R.drawable.ic_trash_play
                            )
                    }
                } catch (_: java.lang.Exception) {
                }
            }

            // The value is a progress number, where 0 means finished. For example, 42 marks the
            // screen as processing and shows the loading dialog with 42, while 0 clears the flag
            // and hides it.
            6 -> {
                val done = value == 0
                val activity = target as TrimActivity
                if (!done) {
                    if (!activity.isAudioEntityProcess) {
                        activity.isAudioEntityProcess = true
                    }
                    activity.showLoadingDialog(value.toString().toInt())
                } else {
                    activity.isAudioEntityProcess = false
                    activity.hideLoading()
                }
                // The menu is rebuilt after the flag changes, so it reflects the new
                // `isAudioEntityProcess` on both paths.
                activity.setupMenu()
            }

            // This uses the same three-way Boolean handling as branch 3, but for the play button.
            7 -> {
                val play = value == true
                val activity = target as VoiceChangeActivity
                if (play) {
                    activity.viewBinding?.ivPlay?.setImageResource(R.drawable.ic_pause_big)
                } else if (value == false) {
                    activity.viewBinding?.ivPlay?.setImageResource(R.drawable.ic_play)
                }
            }

            // An `UploadInfo` is forwarded; any other value, including null, clears
            // `pendingUpdate` to null.
            8 -> (target as AudioEntityManagerService).pendingUpdate.value =
                value as? UploadInfo

            // The value is ignored. `NetworkPreferencesTask` is launched in the lifecycle's
            // coroutine scope for every `BaseActivity` except `RecordActivity`.
            9 -> {
                val activity = target as BaseActivity
                if (activity !is RecordActivity) {
                    AppUtils.launchCoroutine(
                        activity.lifecycle,
                        activity.lifecycle.coroutineScope
                    ) { NetworkPreferencesTask(activity).run() }
                }
            }

            else -> {
                // A String value is taken as a file id to refresh one row; null or a non-String
                // value refreshes the whole list.
                val fid = value as? String
                val activity = target as RestoreMultiChooseFragment
                if (fid != null) {
                    // `indexOfFirst` returns -1 when no row carries the id, and in that case
                    // nothing is refreshed.
                    val i =
                        activity.getAdapter().data.indexOfFirst { it.file.id == fid }
                    if (i != -1) {
                        activity.getAdapter().notifyItemChanged(i)
                    }
                } else {
                    activity.getAdapter().notifyDataSetChanged()
                }
            }
        }
    }
}
