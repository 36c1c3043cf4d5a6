package voicerecorder.audiorecorder.voice.activity

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.drive.task.DriveServiceProvider
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/** Reads the Drive storage quota and shows it on the Drive screen. */
class DriveSpaceTask(
    private val activity: GoogleDriveActivity,
    private val sizeView: TextView,
    private val progressBar: ProgressBar,
) : Runnable {
    override fun run() {
        val quota = try {
            DriveServiceProvider.getDriveService().about().get().setFields("storageQuota").execute().storageQuota
        } catch (e: Exception) {
            null
        } ?: return
        val limit = quota.limit ?: 0L
        val usage = quota.usage ?: 0L
        DriveWorker.hasSpaceInfo = true
        activity.runOnUiThread {
            sizeView.visibility = View.VISIBLE
            sizeView.text = RecorderUtils.formatFileSize(usage) + " / " + RecorderUtils.formatFileSize(limit)
            progressBar.progress = if (limit > 0) (usage * 100 / limit).toInt() else 0
        }
    }
}
