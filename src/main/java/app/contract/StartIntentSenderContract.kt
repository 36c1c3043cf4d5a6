/*
 * Wraps an IntentSenderRequest as an extra on an intent carrying the androidx intent-sender
 * action. It returns the raw result code and data as an ActivityResult, without checking whether
 * the result is RESULT_OK.
 */
package app.contract

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class StartIntentSenderContract : ResultContract<IntentSenderRequest, ActivityResult>() {

    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
