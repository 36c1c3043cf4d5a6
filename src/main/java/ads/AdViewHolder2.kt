/*
 * Keeps a native ad's view and ad object in two slots. setView and setNativeAd fill the current
 * slot, and takeView moves the current pair into the pending slot, destroying any native ad that
 * was pending before. release detaches both views from their parents, destroys both ads and
 * empties every slot.
 */
package ads

import android.app.Activity
import android.view.View

import nativead.NativeAd

import views.removeFromParent

class AdViewHolder2 : AdViewHolder {
    var pendingView: View? = null
    @set:JvmName("nativeAdValue")
    var nativeAd: NativeAd? = null
    var adView: View? = null
    var pendingNativeAd: NativeAd? = null

    override fun setView(view: View) {
        adView = view
    }

    override fun hasView(): Boolean = adView != null

    override fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }

    override fun hasAnyView(): Boolean = adView != null || pendingView != null

    override fun release(activity: Activity?) {
        pendingView.removeFromParent()
        adView.removeFromParent()
        nativeAd?.destroy(activity)
        pendingNativeAd?.destroy(activity)
        pendingView = null
        adView = null
        nativeAd = null
        pendingNativeAd = null
    }

    /**
     * With no current view, this returns the previously taken pending view again, or null. A view
     * taken without a native ad leaves the pending native ad in place.
     */
    override fun takeView(activity: Activity?): View? {
        adView?.let {
            pendingView = it
            adView = null
            if (nativeAd != null) {
                pendingNativeAd?.destroy(activity)
                pendingNativeAd = nativeAd
                nativeAd = null
            }
        }
        return pendingView
    }
}
