package update

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.update.AppUpdateManager

/** Result of the update flow the launcher started: the upgrade goes on only when it was accepted. */
class LauncherResultCallback(private val manager: AppUpdateManager, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        manager.upgrading = result.resultCode == Activity.RESULT_OK
    }
}
