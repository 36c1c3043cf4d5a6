package app.base

import android.os.Bundle
import app.dialog.NetworkPreferenceDialog
import app.drive.task.NetworkStateReceiver
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils

class NetworkPreferencesTask(private val activity: BaseActivity) {

    suspend fun run() {
        if (DriveDownloadWorker.showListeningPreference) return
        if (!DriveSyncUtils.isSignedIn()) return

        var dialog: NetworkPreferenceDialog? = null

        val networkChangeListener: (Boolean) -> Unit = { wifiConnected ->
            if (!wifiConnected) dialog?.dismiss()
        }

        dialog = NetworkPreferenceDialog().apply {
            arguments = Bundle(0)
            this.callback = { activity.onNetworkPreferenceSelected() }
            this.listener = { NetworkStateReceiver.removeListener(networkChangeListener) }
            val supportFragmentManager = activity.supportFragmentManager
            show(supportFragmentManager, A.a_2.k("", "", supportFragmentManager, "", ""))
        }

        NetworkStateReceiver.addListener(networkChangeListener)
        DriveDownloadWorker.showListeningPreference = true
    }
}
