package authorize

import android.app.Activity

// The chain's last step: every earlier step let the activity through, so the permissions are there.
class ResultInterceptor(private val onResult: (Boolean) -> Unit) : SheetItem() {
    override fun handle(activity: Activity) = onResult(true)
}
