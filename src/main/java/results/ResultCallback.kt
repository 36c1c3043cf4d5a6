package results

import androidx.activity.result.ActivityResultCallback

// An activity-result callback that hands the result on to onResult.
interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(uri: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
