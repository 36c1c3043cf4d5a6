/*
 * Shows the network preference dialog once, but only while
 * DriveDownloadWorker.showListeningPreference is false and DriveSyncUtils reports a sign-in. The
 * option the user picks is forwarded to the activity.
 */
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

        val networkChangeListener = NetworkStateReceiver.NetworkListener {
            // The dialog closes itself once NetworkStateReceiver.networkType is no longer 1.
            if (NetworkStateReceiver.networkType != 1) dialog?.dismiss()
        }

        dialog = NetworkPreferenceDialog().apply {
            arguments = Bundle(0)
            this.onCheckedChanged = { this@NetworkPreferencesTask.activity.onNetworkPreferenceSelected(it) }
            // Removing the listener on dismiss means it lives only as long as the dialog does.
            this.onDismissListener = { NetworkStateReceiver.removeListener(networkChangeListener) }
            val supportFragmentManager = this@NetworkPreferencesTask.activity.supportFragmentManager
            show(supportFragmentManager, app.adapter.ComponentFactory.buildAndPrefix("", "", supportFragmentManager, "", ""))
        }

        NetworkStateReceiver.addListener(networkChangeListener)
        // The flag is set last, so later calls return at the first check.
        DriveDownloadWorker.showListeningPreference = true
    }
}
