/*
 * Handles a choice in a sync-network dialog on the drive management screen. It acts only when the
 * chosen DialogData's itemId differs from the caseIndex given at construction. It then stores the
 * new flag, shows the option text and posts an event, and checks upload scheduling and the
 * download worker against the current network. Uploads are paused or resumed through
 * DriveWorker.Scheduler, and downloads are either cut off and marked paused or restarted. It
 * returns Unit in every case.
 */
package app.callbacks2

import app.common.CommonHelper
import app.drive.task.NetworkStateReceiver
import app.recording.model.DialogData
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager.PausedState
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.Settings2

class DriveStatusFunction(private val caseIndex: Int, private val manageActivity: GoogleManageActivity) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val current = caseIndex
        val activity = manageActivity
        val option = value as DialogData
        val selectedId = option.itemId
        // Settings2 receives true only when itemId is 0, so with caseIndex 1, picking id 0 enables
        // the flag, while picking 1 again skips every step below.
        if (current != selectedId) {
            Settings2.setEnabledFlag(selectedId == 0)
            activity.binding.networkDesc.setText(option.content)
            CommonHelper.postEvent("", "", LiveEventBus.SingletonHolder.instance, null)
            // Pausing happens only while sync is enabled and the network is not restricted, and
            // the reason given depends on isMobileSyncAllowed; the opposite state, sync off with
            // the network restricted, resumes the scheduler.
            if (DriveWorker.isSyncEnabled && !NetworkStateReceiver.isNetworkRestricted()) {
                if (!NetworkStateReceiver.isMobileSyncAllowed()) {
                    DriveWorker.Scheduler.pause(DriveWorker.Reason.NO_NETWORK)
                } else {
                    DriveWorker.Scheduler.pause(DriveWorker.Reason.NOT_ALLOWED_IN_MOBILE)
                }
            } else if (!DriveWorker.isSyncEnabled && NetworkStateReceiver.isNetworkRestricted()) {
                DriveWorker.Scheduler.resume()
            }

            // On network type 1 with Wi-Fi-only set, a running download's stream is closed and
            // cleared before the state is set to paused; without Wi-Fi-only, an idle queue is
            // started.
            if (NetworkStateReceiver.networkType == 1) {
                if (Settings2.isWifiOnly()) {
                    if (DriveDownloadWorker.working) {
                        DriveDownloadWorker.activeStream?.close()
                        DriveDownloadWorker.activeStream = null
                    }
                    DownloadStateManager.updateState(PausedState.INSTANCE)
                } else if (!DriveDownloadWorker.working) {
                    DriveDownloadWorker.DownloadQueue.startQueueIfIdle()
                }
            }

            if (!Settings2.isWifiOnly()) {
                DriveDownloadWorker.retryAllowed = true
            }
        }
        return Unit
    }
}
