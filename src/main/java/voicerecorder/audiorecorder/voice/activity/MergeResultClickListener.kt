/*
 * Handles taps on the action list of a merge result, mapping each item's type code to a share,
 * Drive link, backup or delete flow for the one recording given at construction. The share check
 * runs in the activity's lifecycle scope, while the other branches call their helpers directly.
 * The companion's finishMerge tears down a deleted result: storage and Drive updates run on the IO
 * dispatcher, followed by playback, UI flags and navigation back.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.StringDecoder
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import app.audio.chunk.DeletedAudioEntity
import app.base.BaseRecyclerAdapter
import app.callbacks2.MergeSheetCallback
import app.dialog.DeleteConfirmDialogFragment
import app.dialog.ShareDialog as ShareDialogFragment
import helpers.StringHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.drive.task.NetworkStateReceiver
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLog
import voicerecorder.audiorecorder.voice.util.MessageHelper
import voicerecorder.audiorecorder.voice.util.ShareHelper
import voicerecorder.audiorecorder.voice.util.ToastMessages
import voicerecorder.audiorecorder.voice.util.ViewUtils

class MergeResultClickListener(
    private val adapter: MergeResultActivity.ActionAdapter,
    private val activity: MergeResultActivity,
    private val recording: AudioEntity
) : BaseRecyclerAdapter.OnItemChildClickListener {

    /**
     * Dispatches on the tapped item's type. A null item or a type outside 1–4 falls through the
     * when and does nothing, and every handled branch shows its toast first.
     */
    override fun onItemChildClick(v: View?, viewId: Int, position: Int) {
        val action = adapter.getItem(position)?.type
        when (action) {
            1 -> {
                ToastMessages.showToast(ToastMessages.shareMessage)
                activity.lifecycleScope.launch {
                    // The chunk check's result is cast to Boolean. True opens the share dialog
                    // with the recording in its arguments, and false passes the recording straight
                    // to ShareHelper. Launching in lifecycleScope ties this work to the activity's
                    // lifecycle.
                    if (recording.computeChunks() as Boolean) {
                        val dialog = ShareDialogFragment()
                        dialog.arguments = bundleOf(StringDecoder.decode("", "") to recording)
                        val fragmentManager = activity.supportFragmentManager
                        dialog.show(fragmentManager, StringHelper.tag("", "", fragmentManager, "", ""))
                    } else {
                        ShareHelper.share(activity, recording)
                    }
                }
            }
            3 -> {
                ToastMessages.showToast(ToastMessages.driveMessage)
                // The sync is queued before the syncable check, so it is requested either way. The
                // share link's success callback does nothing, and only a failure shows a message.
                DriveSync.enqueueSync(recording)
                if (DriveSync.isSyncable(recording)) {
                    DriveSync.shareLink(activity, recording, { }, { MessageHelper.instance.show(StringDecoder.decode("", "")) })
                } else {
                    MessageHelper.instance.show(StringDecoder.decode("", ""))
                }
            }
            2 -> {
                ToastMessages.showToast(ToastMessages.backupMessage)
                // Sign-in and network state are only logged here, and the sync call below runs
                // regardless of them.
                if (!DriveSyncUtils.isSignedIn()) {
                    EventLog.logEvent(EventLog.NOT_SIGNED_IN)
                    if (NetworkStateReceiver.isNetworkReady()) {
                        EventLog.logEvent(EventLog.NETWORK_READY)
                    } else {
                        EventLog.logEvent(EventLog.NETWORK_UNAVAILABLE)
                    }
                }
                DriveSyncUtils.syncAudioList(activity, arrayListOf(recording), false)
            }
            4 -> {
                ToastMessages.showToast(ToastMessages.deleteMessage)
                // The dialog receives the recording and a MergeSheetCallback built with 0, which
                // is cast to a two-Boolean function type.
                val dialog = DeleteConfirmDialogFragment.newInstance(arrayListOf(recording), MergeSheetCallback(0, activity, recording) as (Boolean, Boolean) -> Unit)
                val fragmentManager = activity.supportFragmentManager
                dialog.show(fragmentManager, StringHelper.tag("", "", fragmentManager, "", ""))
            }
        }
    }

    companion object {
        // Deletes the recording, stores it as a deleted entry and leaves the screen
        @JvmStatic suspend fun finishMerge(activity: MergeResultActivity, recording: AudioEntity) {
            // These steps run in order on the IO dispatcher: mark the recording trashed and
            // persist it, record the deletion, notify the Drive worker, then upload. The UI steps
            // below run only after this block returns.
            withContext(Dispatchers.IO) {
                recording.markTrashed(true)
                AudioEntityManagerService.getInstance().updateAudio(recording)
                AppDataBase.instance.getThirdDao().insert(
                    DeletedAudioEntity(0L, recording.getFileName(), recording.name, recording.size, recording.duration, recording.createTime, recording.isHidden)
                )
                DriveWorker.onAudioDeleted(recording)
                DriveSync.upload(recording)
            }
            // Resets the playlist refresh id to -1 and stops playback before leaving.
            PlaylistView.refreshId = -1L
            MergeResultActivity.pausePlaying(true)
            ViewUtils.showToast(activity.getString(R.string.message7), 0, 0, 30, false, false)
            // Flags the audio list for a reload, then navigates back off this screen.
            audiolist.AudioListState.needsRefresh = true
            activity.onBackPressed()
        }
    }
}
