/*
 * Holds a loaded banner view and its manager. isLoaded means a view has been set. destroy detaches
 * the manager's listener before clearing both fields.
 */
package adbanner

import android.app.Activity
import android.view.View

class BannerAdHolder {
    private var adView: View? = null
    private var adManager: BannerAdManager? = null

    fun setAdView(view: View) {
        adView = view
    }

    fun setAdManager(manager: BannerAdManager) {
        adManager = manager
    }

    fun isLoaded() = adView != null

    fun getAdView(activity: Activity?) = adView

    fun destroy(activity: Activity?) {
        adManager?.listener = null
        adManager = null
        adView = null
    }
}
