/*
 * Handles taps on the menu rows of the compress result screen by reading the tapped row's id and
 * running one action for it. Id 1 shares the audio, 2 syncs it to Drive, 3 queues a Drive backup
 * and shares a link, and 4 asks to confirm deletion. Each of these four branches logs a screen
 * event first. A null id, or any other id, does nothing.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.callbacks2.CompressResultCallback
import app.dialog.DeleteConfirmDialogFragment as DeleteAudioDialog
import app.dialog.ShareDialog as ShareOptionsDialog
import kotlinx.coroutines.launch
import app.audio.chunk.AudioEntity as Audio
import app.drive.task.NetworkStateReceiver
import strings.StringDecoder
import app.base.BaseRecyclerAdapter
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLog
import voicerecorder.audiorecorder.voice.util.ScreenEvents
import voicerecorder.audiorecorder.voice.util.ShareHelper
import voicerecorder.audiorecorder.voice.util.ToastHelper

internal class CompressResultClickListener(
    val adapter: CompressResultActivity.MenuAdapter,
    val activity: CompressResultActivity,
    val audio: Audio,
) : BaseRecyclerAdapter.OnItemChildClickListener {
  override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
    val itemId = adapter.getItem(position)?.id
    // The id may be null when the adapter has no item at this position, so each branch checks for
    // null before comparing.
    if (itemId != null && itemId == 1) {
      ScreenEvents.log(ScreenEvents.SHARE)
      // The share runs in the activity's lifecycle scope, so the coroutine is cancelled if the
      // activity is destroyed first.
      activity.lifecycleScope.launch {
        // A recordModel of 5 opens a dialog that receives the audio in its arguments; any other
        // value shares the file directly.
        if (audio.recordModel == 5) {
          val dialog = ShareOptionsDialog()
          dialog.arguments = bundleOf(StringDecoder.decode("", "") to audio)
          dialog.showDialog(activity.supportFragmentManager, StringDecoder.decode("", ""))
        } else {
          ShareHelper.share(activity.getHostContext(), audio)
        }
      }
    } else if (itemId != null && itemId == 2) {
      ScreenEvents.log(ScreenEvents.SYNC)
      // Signing in is only logged here, together with the network state; the sync call below runs
      // whether or not the user is signed in.
      if (!DriveSyncUtils.isSignedIn()) {
        EventLog.logEvent(EventLog.NOT_SIGNED_IN)
        if (NetworkStateReceiver.isNetworkReady()) {
          EventLog.logEvent(EventLog.NETWORK_READY)
        } else {
          EventLog.logEvent(EventLog.NETWORK_UNAVAILABLE)
        }
      }
      DriveSyncUtils.syncAudioList(activity, arrayListOf(audio), false)
    } else if (itemId != null && itemId == 3) {
      ScreenEvents.log(ScreenEvents.DRIVE_BACKUP)
      // The audio is queued before the syncable check, so it is queued even when the toast path is
      // taken.
      DriveSync.enqueueSync(audio)
      if (DriveSync.isSyncable(audio)) {
        DriveSync.shareLink(activity, audio, { }, { })
      } else {
        ToastHelper.show(StringDecoder.decode("", ""))
      }
    } else if (itemId != null && itemId == 4) {
      ScreenEvents.log(ScreenEvents.DELETE)
      // The callback is bound to this activity and audio and is passed to the dialog as a
      // two-Boolean function.
      DeleteAudioDialog.newInstance(arrayListOf(audio), CompressResultCallback(activity, audio) as (Boolean, Boolean) -> Unit)
          .showDialog(activity.supportFragmentManager, StringDecoder.decode("", ""))
    }
  }

}
