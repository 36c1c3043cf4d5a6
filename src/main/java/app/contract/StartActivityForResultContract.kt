/*
 * Launches the caller's Intent unchanged and wraps whatever result code and data come back in an
 * ActivityResult, with no synchronous shortcut.
 */
package app.contract

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartActivityForResultContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
