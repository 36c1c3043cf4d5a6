/*
 * Starts recording from the home screen by building an authorization chain and running it on an
 * activity.
 */
package home

import android.app.Activity
import authorize.AuthorizeChain
import authorize.ClickSource

class HomeLaunch(private val autoStart: Boolean, private val clickSrc: ClickSource) {
    fun start(activity: Activity) {
        // A new chain is built on every start, so each launch runs its own set of interceptors.
        val chain = AuthorizeChain(false)
        // The interceptors are added in this order: permission request, storage space, then record
        // start.
        chain.interceptors.add(AuthorizeChain.PermissionRequestInterceptor(true))
        chain.interceptors.add(AuthorizeChain.StorageSpaceInterceptor(null, null))
        // Only this interceptor receives autoStart and the click source.
        chain.interceptors.add(AuthorizeChain.RecordStartInterceptor(null, null, null, autoStart, 0, clickSrc, false))
        chain.proceedActivity(activity)
    }

    companion object {
        /**
         * Factory equivalent to calling the constructor.
         */
        fun create(autoStart: Boolean, clickSrc: ClickSource) = HomeLaunch(autoStart, clickSrc)
    }
}
