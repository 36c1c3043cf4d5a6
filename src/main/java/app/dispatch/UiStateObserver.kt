/*
 * Applies observed state changes to screens: onChanged switches on kind, casts target to the type
 * that kind expects and updates icons, dialogs, toasts or list rows. A target of the wrong type
 * throws ClassCastException. Kind 9 draws Drive upload progress into a RestorableFragment row.
 * Kinds above 9 refresh RestoreSearchFragment rows, either one row or the whole list.
 */
package app.dispatch

import androidx.lifecycle.coroutineScope
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import coroutines.LifecycleLauncher as CoroutineLauncher
import java.util.Locale
import strings.Constants
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

// Reacts to an observed value; the reaction depends on kind.
class UiStateObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * No state is kept between calls. Every branch acts on target directly, so it has to run on
     * target's UI thread.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Null or non-Boolean values count as false, which shows the loop-off icon.
                val loop = (value as? Boolean) ?: false
                (target as PlayActivity).cycleButton()?.setImageResource(if (loop) R.drawable.ic_cycle_true else R.drawable.ic_cycle_false)
            }
            1 -> {
                (target as GoogleDriveActivity).finish()
            }
            2 -> {
                (target as GoogleManageActivity).updateDriveStatus()
            }
            3 -> {
                // 0 hides the dialog. Any other value is parsed from its text, so 42 shows the
                // dialog with 42, while null or non-numeric text throws NumberFormatException.
                if (value == 0) (target as MainActivity).hideLoadingDialog()
                else (target as MainActivity).showLoadingDialog(value.toString().toInt(), null, 12)
            }
            4 -> {
                // Shows a toast from a string resource and logs the value that came with the
                // error.
                val string = (target as NoiseReductionActivity).getString(2131887223)
                RecorderUtils.showToast(string, 0, 0, 30, false, false)
                LogUtils2.log("onPlayError: $value")
            }
            5 -> {
                (target as RecordSaveActivity).binding.ivPlay.setImageResource(R.drawable.ic_play_simple)
            }
            6 -> {
                (target as SettingsActivity).refreshViews()
            }
            7 -> {
                val t = target as TrimActivity
                // Starts the coroutine, carrying the value, in the activity's lifecycle scope only
                // while no recording is requested in RecorderService.
                if (!RecorderService.recordingRequested.get()) {
                    val lc = t.lifecycle
                    CoroutineLauncher.launch(lc, lc.coroutineScope, TrimActivity.InitObserverCoroutine(null, value))
                }
            }
            8 -> {
                // Uses the same Boolean rule as kind 0, so null means loop off.
                val loop = (value as? Boolean) ?: false
                (target as VoiceChangeActivity).viewBinding?.ivCycle?.setImageResource(
                    if (loop) R.drawable.ic_cycle_true else R.drawable.ic_cycle_false
                )
            }
            9 -> {
                // Follows the same steps as UiEventObserver.handleDriveProgress, but reads the
                // adapter's items and the progressHolder of a RestorableFragment.
                val bundle = value as? Bundle ?: return
                val fileId = bundle.getString(Constants.decode("", ""))
                val bytesUploaded = bundle.getLong(Constants.decode("", ""))
                val restorableFragment = target as RestorableFragment
                // Returns if no item has the bundle's file id, which leaves all progress views
                // unchanged.
                val item = restorableFragment.getAdapter().items.find { it.file.id == fileId } ?: return
                restorableFragment.progressHolder?.let {
                    (it.findViewOrThrow(R.id.progress_bar) as ProgressBar).setProgress((bytesUploaded / 1024).toInt(), false)
                }
                // For example, 300 of 1200 bytes formats as 25.0 percent.
                val percentage = String.format(Locale.US, Constants.decode("", ""), bytesUploaded * 100.0f / item.file.size.toFloat())
                Constants.decode("", "")
                restorableFragment.progressHolder?.setTextById(R.id.tv_progress, percentage)
                // A scale of 1.0 clears the remaining-time text and returns. Any other scale
                // divides the bytes left by the scale.
                val remaining = if (DriveSyncUtils.scale == 1.0) {
                    restorableFragment.progressHolder?.setTextById(R.id.tv_duration_left, "")
                    return
                } else {
                    (item.file.size - bytesUploaded) / DriveSyncUtils.scale
                }
                restorableFragment.progressHolder?.setTextById(R.id.tv_duration_left, RecorderUtils.formatDuration(restorableFragment.hostContext(), remaining))
            }
            else -> {
                // A String value refreshes only the row with that file id. Null or any other type
                // refreshes the whole list.
                val fileId = value as? String
                val recordFragment = target as RestoreSearchFragment
                if (fileId != null) {
                    val index = recordFragment.getAdapter().data.indexOfFirst { it.file.id == fileId }
                    // An id with no matching row causes no refresh.
                    if (index != -1) {
                        recordFragment.getAdapter().notifyDataItemChanged(index)
                    }
                } else {
                    recordFragment.getAdapter().notifyDataSetChanged()
                }
            }
        }
    }
}
