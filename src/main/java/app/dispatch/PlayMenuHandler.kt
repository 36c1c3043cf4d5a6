/*
 * Handles each action picked from the RecordMore menu on the playback screen for one recording.
 * Each action becomes a dialog, another activity, a share or backup call, or a ringtone change.
 * Every handler works from the activity and audio given at construction. Dialog paths show a
 * fragment on the activity's supportFragmentManager and then set a matching flag on the activity.
 * Paths that open an editor or picker first call ProgressActions.stop() and reset the play button
 * icon, and most also save the play position. Free-space checks choose between starting an editor
 * and showing FreeSpaceDialog.
 */
package app.dispatch

import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import app.compress.FeatureGate as ShareSettings
import app.dispatch.DispatchLambda as DeleteAction
import app.callbacks2.ActionReducer
import app.dialog.ChooseTagDialog
import app.dialog.CommonDialog2
import app.dialog.DeleteConfirmDialogFragment
import app.dialog.DeleteRestoreDialogFragment
import app.dialog.DetailDialogFragment
import app.dialog.FreeSpaceDialog
import app.dialog.RecordMoreDialog
import app.dialog.ShareDialog
import app.dialog.CompressGuideDialog
import app.rename.RenameRecordDialog
import app.service.PlayServiceManager
import authorize.AuthorizeChain as AuthorizeFlow
import authorize.ClickSource
import kotlinx.coroutines.launch
import app.drive.task.NetworkStateReceiver
import denoise.NoiseReductionManager
import audio.picker.AudioPickerManager
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.BackupHelper
import voicerecorder.audiorecorder.voice.util.ClickTracker
import voicerecorder.audiorecorder.voice.util.EventLog
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ShareHelper

/**
 * PlayActivity の RecordMore メニュー操作ハンドラ。
 */
class PlayMenuHandler(
    private val activity: PlayActivity,
    private val audio: AudioEntity,
) : RecordMoreDialog.RecordMoreListener {

    /**
     * Returns at once unless audio.canEdit() is true. Otherwise it logs the event, marks the
     * activity as navigating, and starts the authorize chain with MoreContinueClick as the click
     * source.
     */
    override fun onStateUpdated() {
        if (!audio.canEdit()) return
        EventLogger2.log(DefaultStringKey2.get("", ""), DefaultStringKey2.get("", ""))
        activity.setNavigating(true)
        AuthorizeFlow.create(true, audio, ClickSource.MoreContinueClick)
            .proceedActivity(activity)
        // Among these handlers, only this path and onTrim set PlayService.resumeOnReturn to false,
        // and both do it after the next screen has been started.
        PlayService.resumeOnReturn = false
    }

    /**
     * Noise reduction checks free space against the audio's estimatedSize(), not its fileSize. The
     * same estimate is passed to FreeSpaceDialog when the check fails.
     */
    override fun onRecordUnlocked() {
        val a = activity
        a.setNavigating(true)
        val b = audio
        val l2 = b.estimatedSize()
        if (NoiseReductionManager.hasEnoughSpace(l2)) {
            // With no bound service the position falls back to 0, so the saved position is the
            // start of the recording.
            val currentPosition = PlayServiceManager.service?.currentPosition() ?: 0
            LogUtils2.log("PlayServiceManager -> getCurrentPosition, $currentPosition")
            a.savePlayPosition(currentPosition)
            // The position is saved and the pause-for-edit flag is set before playback progress
            // stops and the icon resets, and the editor activity is started last.
            PlayActivity.setPausedForEdit(true)
            ProgressActions.stop()
            a.playButtonView()?.setImageResource(R.drawable.ic_play)
            NoiseReductionActivity.Launcher.start(a, b)
        } else {
            val dialog = FreeSpaceDialog.Creator.newInstance(4, 2, l2)
            // Dismissal by touching outside is turned off for this space dialog, as it is in the
            // voice change path.
            dialog.dismissOnTouchOutside = false
            dialog.dismissListener = PlayActivityCallback(a, 3) as () -> Unit
            dialog.show(a.supportFragmentManager, DefaultStringKey2.get("", ""))
            // Records on the activity that the noise-reduction space dialog is showing.
            a.noiseSpaceDialogShowing = true
        }
    }

    /**
     * Trimming goes ahead only when the view model holds no audio or an unlocked one, and
     * audio.canEdit() is also true. Unlike the voice change path, no play position is saved here.
     */
    override fun onTrim() {
        val a = activity
        val d = a.viewModel().audio
        if (d == null || !d.isLocked) {
            val b = audio
            if (b.canEdit()) {
                ProgressActions.stop()
                TrimActivity.Companion.startActivity(a, b, UiCallbackLambda(a, 0) as (Boolean) -> Unit)
                PlayService.resumeOnReturn = false
            }
        }
    }

    /**
     * Chooses by isDeleted. A deleted recording gets the restore dialog and any other recording
     * gets the delete confirmation, each with a one-element list.
     */
    override fun onDelete() {
        val b = audio
        if (b.isDeleted) {
            val dialog = DeleteRestoreDialogFragment.Factory.newInstance(
                arrayListOf(b),
                RestoreAction(activity, 0),
            )
            dialog.dismissListener = PlayActionTask(activity, 2) as () -> Unit
            // The restore dialog uses the recording's filePath() as its fragment tag, while the
            // other dialogs here use a DefaultStringKey2 value.
            dialog.show(activity.supportFragmentManager, b.filePath())
            activity.restoreDialogShowing = true
        } else {
            val dialog = DeleteConfirmDialogFragment.Factory.newInstance(
                arrayListOf(b),
                DeleteAction(activity, 0) as (Boolean, Boolean) -> Unit
            )
            dialog.dismissListener = PlayActionTask(activity, 1) as () -> Unit
            dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
            activity.deleteDialogShowing = true
        }
    }

    /**
     * Voice change checks the raw fileSize through FileUtil, while noise reduction uses
     * estimatedSize() through NoiseReductionManager.
     */
    override fun onVoiceChange() {
        val b = audio
        if (FileUtil.hasEnoughSpace(b.fileSize)) {
            val currentPosition = PlayServiceManager.service?.currentPosition() ?: 0
            LogUtils2.log("PlayServiceManager -> getCurrentPosition, $currentPosition")
            activity.savePlayPosition(currentPosition)
            PlayActivity.setPausedForEdit(true)
            ProgressActions.stop()
            activity.playButtonView()?.setImageResource(R.drawable.ic_play)
            // Besides the play button, this path also swaps the header icon to ic_more_play before
            // the editor starts.
            activity.findViewById<ImageView>(R.id.iv_header_last1)!!.setImageResource(R.drawable.ic_more_play)

            VoiceChangeActivity.Launcher.start(activity, b)
        } else {
            val dialog = FreeSpaceDialog.Creator.newInstance(6, 2, b.fileSize)
            dialog.dismissOnTouchOutside = false
            dialog.dismissListener = PlayActivityCallback(activity, 3) as () -> Unit
            dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
            activity.voiceChangeSpaceDialogShowing = true
        }
    }

    /**
     * Setting a ringtone needs the system write-settings permission. When Settings.System.canWrite
     * is false, this shows an explanation dialog and does not set the ringtone.
     */
    override fun onRingtone() {
        if (!Settings.System.canWrite(activity.context())) {
            val dialog = CommonDialog2.Factory.create(
                activity.getString(R.string.SetRingTone),
                activity.getString(R.string.write_setting_permission_hint2),
                "",
                activity.getString(R.string.au_survey_launchagain),
                activity.getString(R.string.au_btn_agree),
                onResult = PlaybackCallback(activity, 3) as (Boolean) -> Unit,
            )
            dialog.dismissOnTouchOutside = false
            // The dialog is kept in permissionSheet so the activity holds a reference to it while
            // it is showing.
            activity.permissionSheet = dialog
            dialog.dismissListener = DialogClosedAction(activity, 1)
            dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
            EventLogger2.log(
                DefaultStringKey2.get("", ""),
                DefaultStringKey2.get("", ""),
            )
            // Set only on the permission-dialog path, after the dialog has been shown and the
            // event logged.
            activity.ringtonePermissionAsked = true
        } else {
            // When the permission is already granted, the recording is set at once, with no
            // dialog.
            RecorderUtils.setAsRingtone(activity, audio)
        }
    }

    /**
     * Shows the recording's details and marks the detail dialog as showing.
     */
    override fun onDetail() {
        val dialog = DetailDialogFragment.Factory.newInstance(audio)
        dialog.dismissListener = PlayActivityCallback(activity, 3) as () -> Unit
        dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
        activity.detailDialogShowing = true
    }

    override fun onRename() {
        val dialog = RenameRecordDialog()
        // The dialog gets audio.copy() rather than the shared audio instance. The saved result
        // comes back through onSaveCallback as a Boolean and a nullable AudioEntity.
        dialog.arguments = bundleOf(DefaultStringKey2.get("", "") to audio.copy())
        dialog.onSaveCallback = DispatchFunction2(activity, 0) as (Boolean, AudioEntity?) -> Unit
        dialog.dismissListener = PlayActionTask(activity, 2) as () -> Unit
        dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
        activity.renameDialogShowing = true
    }

    /**
     * Unlike the other dialog paths, no showing flag is set here and no dismiss listener is
     * attached.
     */
    override fun onChooseTag() {
        val dialog = ChooseTagDialog()
        dialog.arguments = bundleOf(DefaultStringKey2.get("", "") to arrayListOf(audio.copy()))
        dialog.tagListener = TagAction(activity, 2)
        dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
    }

    /**
     * Compress stops progress and resets the icon but does not save the play position, and it
     * passes false to the launcher.
     */
    override fun onCompress() {
        val a = activity
        ProgressActions.stop()
        a.playButtonView()?.setImageResource(R.drawable.ic_play)
        CompressActivity.Launcher.start(a, audio, false)
    }

    /**
     * Tracks the click, marks the activity as navigating, then opens QAActivity. The recording is
     * not passed along.
     */
    override fun onLinkNotes() {
        ClickTracker.instance.track(DefaultStringKey2.get("", ""))
        val a = activity
        a.setNavigating(true)
        QAActivity.Companion.start(a)
    }

    /**
     * The extra event logging runs only when BackupHelper is not enabled, and it branches on
     * network state. The backup call itself runs in every case, with a one-element list and false.
     */
    override fun onBackupFailed() {
        val a = activity
        if (!BackupHelper.isEnabled()) {
            EventLog.track(EventLog.eventBackup)
            if (NetworkStateReceiver.isConnected()) {
                EventLogger2.log(DefaultStringKey2.get("", ""), DefaultStringKey2.get("", ""))
            } else {
                EventLog.track(EventLog.eventNoNetwork)
            }
        }
        BackupHelper.backup(a, arrayListOf(audio), false)
    }

    /**
     * Passes the activity and audio to DriveSync together with the two callback objects built
     * here.
     */
    override fun onShareLinkFailed() {
        DriveSync.shareLink(
            activity,
            audio,
            DriveLinkAction(1),
            DriveLinkDismissAction(0)
        )
    }

    /**
     * Saves the position and stops progress, then stores the audio in AudioPickerManager before
     * the picker starts with pickType 1.
     */
    override fun onBackgroundSound() {
        val currentPosition = PlayServiceManager.service?.currentPosition() ?: 0
        LogUtils2.log("PlayServiceManager -> getCurrentPosition, $currentPosition")
        activity.savePlayPosition(currentPosition)
        ProgressActions.stop()
        activity.playButtonView()?.setImageResource(R.drawable.ic_play)
        AudioPickerManager.setPendingAudio(audio)
        AudioPickerActivity.Companion.start(activity, pickType = 1)
    }

    override fun onShareFailed() {
        // The coroutine runs in the activity's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        activity.lifecycleScope.launch {
            if (audio.hasBackup()) {
                val dialog = ShareDialog()
                // This bundle holds the shared audio instance itself, while rename and tag pass a
                // copy.
                dialog.arguments = bundleOf(DefaultStringKey2.get("", "") to audio)
                dialog.dismissListener = PlayActivityCallback(activity, 4) as () -> Unit
                dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
                activity.shareDialogShowing = true
                EventLogger2.log(DefaultStringKey2.get("", ""), DefaultStringKey2.get("", ""))
            } else {
                // Without a backup, the direct share runs in a child coroutine of the outer
                // launch.
                launch {
                    ShareHelper.shareAudio(activity.context(), audio)
                }
            }
        }
    }

    /**
     * 選択された共有オプションの確認ダイアログを表示する。
     *
     * @param option 選択された ShareOption
     */
    override fun onShareResult(option: ShareSettings.ShareOption) {
        val dialog = CompressGuideDialog()
        val bundle = Bundle()
        // The option travels as its ordinal, so the reading side depends on the declaration order
        // of ShareOption's entries.
        bundle.putInt(DefaultStringKey2.get("", ""), option.ordinal)
        dialog.arguments = bundle
        // The dialog's Boolean result goes to ActionReducer, built with this handler and the
        // chosen option.
        dialog.onResult = ActionReducer(5, this, option) as (Boolean) -> Unit
        dialog.dismissListener = PlayActionTask(activity, 1) as () -> Unit
        dialog.show(activity.supportFragmentManager, DefaultStringKey2.get("", ""))
    }
}
