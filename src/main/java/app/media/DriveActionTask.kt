package app.media

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.base.BaseActivity
import app.dialog.DeleteRestoreDialogFragment

/**
 * Asks the system for write access to the recordings' media entries; the answer comes back to the
 * restore sheet as request 1414. Without entries to ask for (or before Android 11) it goes on at once.
 */
class DriveActionTask(
    private val activity: BaseActivity,
    private val uris: ArrayList<Uri?>,
    private val fragment: DeleteRestoreDialogFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        val items = uris.filterNotNull()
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
