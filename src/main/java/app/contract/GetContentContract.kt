/*
 * Launches a get-content picker filtered by the MIME type given as input and returns the chosen
 * Uri. It returns null when the result is not RESULT_OK or no intent comes back.
 */
package app.contract

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.content.Intent
import android.net.Uri

open class GetContentContract : ResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)

    override fun getSynchronousResult(
        context: Context,
        input: String
    ):
            SynchronousResult<Uri?>? {
        // Returning null gives no shortcut, so the picker is always launched.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
