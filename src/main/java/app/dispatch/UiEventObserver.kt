/*
 * Turns observed values into UI or playback actions: onChanged switches on the constructor's kind,
 * casts target to the one screen, service or fragment that kind expects, and reads value in the
 * form that kind expects (Boolean, Bundle, AudioEntity or Int). A target of the wrong type throws
 * ClassCastException. The observer holds no state beyond target and kind, so each change is
 * handled on its own. Kinds outside 0 to 9 go to handleDriveProgress, which draws upload progress
 * into a RestoreSearchFragment row.
 */
package app.dispatch

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.audio.chunk.AudioEntity
import app.drive.task.DriveTransfer
import denoise.NoiseReductionManager
import java.util.Locale
import kotlinx.coroutines.flow.update
import permission.AppUtils
import strings.Constants
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessagesA

// Reacts to an observed value; the reaction depends on kind.
class UiEventObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Runs once per emitted value. Every branch acts on target right away, so it must be called on
     * the thread that owns target's views.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as PlayActivity
                // Comparing with true and false leaves null and non-Boolean values with no effect,
                // so the icon keeps its last state.
                if (value == true) {
                    LogUtils2.logInfo("PlayActivity.PlayService onStart")
                    activity.playButton()?.setImageResource(R.drawable.ic_pause_big)
                } else if (value == false) {
                    LogUtils2.logInfo("PlayActivity.PlayService onPause")
                    activity.playButton()?.setImageResource(R.drawable.ic_play)
                }
            }
            1 -> {
                (target as CompressResultActivity).binding?.ivPlay?.setImageResource(R.drawable.ic_play_simple)
            }
            2 -> {
                val t = target as MainActivity
                // This cast is not a safe cast, so a null or non-Bundle value throws here.
                val arg = value as Bundle
                // The bundle carries an action string and an optional AudioEntity. The first
                // matching branch below wins, and the first three need a recording.
                val play = arg.getString(Constants.decode("", ""))
                val recording = arg.getParcelable<AudioEntity>(Constants.decode("", ""))
                if (play == Constants.decode("", "") && recording != null) {
                    PlayActivity.start(t, recording, false, null)
                } else if (play == Constants.decode("", "") && recording != null) {
                    t.startActivity(
                        Intent(t, TrashActivity::class.java)
                            .putExtra(Constants.decode("", ""), recording)
                    )
                } else if (play == Constants.decode("", "") && recording != null) {
                    RecordSaveActivity.launch(t)
                } else if (play == Constants.decode("", "")) {
                    // The noise-reduction screen opens only when NoiseReductionManager has a
                    // current source; otherwise nothing happens.
                    val info = NoiseReductionManager.currentSource
                    if (info != null) t.startActivity(
                        Intent(t, NoiseReductionActivity::class.java)
                            .putExtra(Constants.decode("", ""), info)
                            .putExtra(Constants.decode("", ""), false)
                    )
                }
            }
            3 -> {
                val activity = target as MergeResultActivity
                // If the value is not an AudioEntity, the activity's own recording is used
                // instead.
                val recording = (value as? AudioEntity) ?: activity.recording
                // The toast appears before the null check, so it shows even when no upload starts.
                ToastMessagesA.show(ToastMessagesA.uploadMessage)
                if (recording != null) {
                    DriveSync.upload(recording, activity)
                }
            }
            4 -> {
                val t = target as NoiseReductionActivity
                // Sets the progress to the full audio duration, or 0 when there is no audio.
                t.viewModel.setProgress(t.audio?.duration ?: 0)
                t.trashIcon?.setImageResource(R.drawable.ic_trash_play)
            }
            5 -> {
                // Values that are not Int are ignored, so neither the progress bar nor the label
                // changes.
                val progress = value as? Int
                if (progress != null) {
                    (target as RecordSaveActivity).binding.playerProgressbar.setProgress(progress)
                    // Integer division drops the remainder before formatting, so 65 400 becomes
                    // 65.
                    target.binding.tvProgress.text = RecorderUtils.formatTimeCached(progress / 1000, 3, false)
                }
            }
            6 -> {
                val t = target as TrashActivity
                // Shows a toast from a string resource id.
                RecorderUtils.showToastRes(2131887223, 30)
                logs.PairLog.write("", "", LogUtils2)
                // Any exception from removing the selected row is swallowed, for example a
                // selected position that no longer fits the adapter.
                try {
                    t.getAudioAdapter().removeItem(t.getAudioAdapter().selectedPosition)
                } catch (ignored: Exception) {
                }
            }
            7 -> {
                FileUtil.deleteFiles((target as TrimActivity).savedName)
            }
            8 -> {
                val t = target as VoiceChangeActivity
                // The binder's position is multiplied by 80, so 5 becomes 400. It is 0 when no
                // binder is bound.
                t.viewModel().position.value = (VoiceChangeServiceManager.binder?.getPosition() ?: 0) * 80
                t.viewBinding?.ivPlay?.setImageResource(R.drawable.ic_play)
            }
            9 -> {
                val t = target as BgmEditorService
                // Does nothing while the editor state is busy.
                if (t.currentState().isBusy) return
                LogUtils2.log(Constants.decode("", ""))
                // The == true comparison counts a missing bgm as not valid. The next line treats a
                // missing recording the same way.
                val selectedBgmValid = t.currentState().bgm?.let { AudioFormatUtil.isValid(it.path) } == true
                val currentBgmValid = t.currentState().recording?.let { AudioFormatUtil.isValid(it.path) } == true
                val savePathOnSd = Settings2.getSavePath()
                    .startsWith(AppUtils.getSecondaryStoragePath() ?: Constants.decode("", ""))
                // Teardown goes ahead only if at least one of the three checks is true.
                if (!selectedBgmValid && !currentBgmValid && !savePathOnSd) return
                LogUtils2.log("" + selectedBgmValid + "" + currentBgmValid + " savePathOnSd=" + savePathOnSd)
                // Order: set the flag first, then cancel the running composition and the load job,
                // then release, and last reset the position to 0.
                t.released = true
                t.editor.composition?.cancel()
                t.cancelLoadJob()
                t.release()
                t.positionFlow.value = 0L
            }
            else -> {
                // Values that are not a Bundle are dropped without any update.
                val bundle = value as? Bundle ?: return
                handleDriveProgress(bundle)
            }
        }
    }

    /**
     * Finds the adapter item whose file id matches the bundle's id and returns early when there is
     * none. It then writes the progress bar, the percentage text and the remaining-time text into
     * the fragment's holder, and skips each view if the holder is null.
     */
    private fun handleDriveProgress(bundle: Bundle) {
        val fileId = bundle.getString(Constants.decode("", ""))
        val bytesUploaded = bundle.getLong(Constants.decode("", ""))
        val syncFragment = target as RestoreSearchFragment
        val item = syncFragment.getAdapter().data.find { it.file.id == fileId } ?: return
        syncFragment.holder?.let {
            // The bar counts in units of 1024 bytes, so 2 048 000 bytes uploaded sets it to 2000.
            it.findViewOrThrow<ProgressBar>(R.id.progress_bar).setProgress((bytesUploaded / 1024).toInt(), false)
        }
        // The percentage is uploaded bytes over file size, so 512 of 2048 gives 25.0, formatted
        // with Locale.US.
        val percentage = String.format(Locale.US, Constants.decode("", ""), bytesUploaded * 100.0f / item.file.size.toFloat())
        Constants.decode("", "")
        syncFragment.holder?.setTextById(R.id.tv_progress, percentage)
        // A scale of exactly 1.0 clears the remaining-time text and ends here. Otherwise the
        // remaining bytes are divided by the scale, so (3000 − 1000) / 2.0 = 1000.0.
        val remaining = if (DriveSyncUtils.scale == 1.0) {
            syncFragment.holder?.setTextById(R.id.tv_duration_left, "")
            return
        } else {
            (item.file.size - bytesUploaded) / DriveSyncUtils.scale
        }
        // Formats the remaining value with the fragment's host context.
        syncFragment.holder?.setTextById(R.id.tv_duration_left, RecorderUtils.formatDuration(syncFragment.hostContext(), remaining))
    }
}
