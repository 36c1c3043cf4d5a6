/*
 * Each newInstance builds a fresh chain with three interceptors in order: permission request,
 * storage space check, then record start set to auto-start. show runs the chain on the given
 * activity.
 */
package authorize

import android.app.Activity

/** The record authorization chain (permission, storage space, record start) run from any screen. */
class AuthorizeDialog private constructor(private val chain: AuthorizeChain) {
    fun show(activity: Activity) = chain.proceedActivity(activity)

    companion object {
        @JvmStatic
        fun newInstance(allowFinish: Boolean, source: ClickSource): AuthorizeDialog {
            // allowFinish goes to the chain itself rather than to any of its steps.
            val chain = AuthorizeChain(allowFinish)
            chain.interceptors.add(AuthorizeChain.PermissionRequestInterceptor(true))
            chain.interceptors.add(AuthorizeChain.StorageSpaceInterceptor(null, null))
            chain.interceptors.add(AuthorizeChain.RecordStartInterceptor(autoStart = true, mode = 0, callback = source, finishAfter = false))
            return AuthorizeDialog(chain)
        }
    }
}
