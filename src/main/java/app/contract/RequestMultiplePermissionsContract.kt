/*
 * Requests a set of runtime permissions and maps each permission name to whether it was granted.
 * getSynchronousResult answers at once when nothing is asked or everything is already held.
 * Otherwise the request goes out through the androidx request-permissions action, and parseResult
 * reads the names and grant codes back from the returned intent.
 */
package app.contract

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract as ResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat as ContextPermissions

class RequestMultiplePermissionsContract :
        ResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ):
            SynchronousResult<Map<String, @JvmSuppressWildcards Boolean>>? {
        // An empty request resolves to an empty map without launching anything.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        val allGranted = input.all {
            ContextPermissions.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        // The launch is skipped only when every permission is already held. A single missing one
        // returns null, so the whole array is requested again, granted ones included.
        if (allGranted) {
            val result = input.fold(mutableMapOf<String, Boolean>()) { result, permission ->
                result[permission] = true
                result
            }
            return SynchronousResult(result)
        }

        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val processed = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (processed == null || permissions == null) return emptyMap()

        // zip stops at the shorter array, so unmatched names or codes are dropped. A repeated name
        // keeps its last result.
        return permissions.zip(processed.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }
}
