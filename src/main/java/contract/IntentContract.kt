package contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** A document contract whose subclass builds the intent; the result is the picked document's uri. */
abstract class IntentContract : ActivityResultContract<Any?, Uri?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
