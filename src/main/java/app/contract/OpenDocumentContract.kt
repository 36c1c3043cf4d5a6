/*
 * Launches an open-document picker limited to the given MIME types and returns the chosen
 * document's Uri. It returns null on any result other than RESULT_OK or a missing intent.
 */
package app.contract

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.content.Intent
import android.net.Uri

open class OpenDocumentContract : ResultContract<Array<String>, Uri?>() {

    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input).setType("*/*")

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ):
            SynchronousResult<Uri?>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
