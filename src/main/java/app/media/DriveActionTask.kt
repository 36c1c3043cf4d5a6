package app.media

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ProgressBar
import app.base.BaseActivity
import app.dialog.DeleteRestoreDialogFragment
import app.drive.task.DriveServiceProvider
import voicerecorder.audiorecorder.voice.activity.SpaceProgressReset
import voicerecorder.audiorecorder.voice.activity.SpaceProgressUpdater
import voicerecorder.audiorecorder.voice.view.URTextView

/**
 * 2: reads the Drive storage quota and shows it on the backup screen's storage line (used/total, bar).
 * Else: asks the system for write access to the recordings' media entries; the answer comes back to the
 * restore sheet as request 1414. Without entries to ask for (or before Android 11) it goes on at once.
 */
class DriveActionTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 2) {
            val activity = first as Activity
            val sizeView = second as URTextView
            val progressBar = third as ProgressBar
            val quota = try {
                DriveServiceProvider.getDriveService().about().get().setFields("storageQuota").execute().storageQuota
            } catch (e: Exception) {
                null
            }
            if (quota == null) {
                activity.runOnUiThread { SpaceProgressReset(sizeView, progressBar).reset() }
                return
            }
            activity.runOnUiThread {
                SpaceProgressUpdater(sizeView, quota.usage ?: 0L, quota.limit ?: 0L, progressBar).update()
            }
            return
        }
        val activity = first as BaseActivity
        val fragment = third as DeleteRestoreDialogFragment
        val items = (second as ArrayList<Uri?>).filterNotNull()
        if (items.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            fragment.onActivityResult(1414, Activity.RESULT_OK, null)
            return
        }
        try {
            val request = MediaStore.createWriteRequest(activity.contentResolver, items)
            fragment.startIntentSenderForResult(request.intentSender, 1414, null, 0, 0, 0, null)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.onActivityResult(1414, Activity.RESULT_OK, null)
        }
    }
}
