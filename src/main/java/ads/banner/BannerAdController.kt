/*
 * Loads a banner ad through a new BannerAdManager on each load, keeps the resulting view in a
 * lazily created holder, and places that view into a container when shown. The listener built by
 * createRequest turns manager events into the base controller's callbacks: a non-null view is
 * stored in the holder before onAdLoaded, errors go to onAdLoadFailed, and clicks and impressions
 * are passed on. doLoad needs the request to carry a listener of that adapter type. isReady asks
 * the holder whether a view is loaded, and doDestroy hands the holder the activity to release it.
 */
package ads.banner

import Analytics2.AudioModule
import adbanner.BannerAdManager
import listeners.AdRequestBuilder
import adlistener.AdRequestListenerAdapter
import model.AdInfo
import requests.AdRequest2
import ads.AdBaseController
import adbanner.BannerAdHolder as AdViewHolder
import app.banner.AdError
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import views.removeFromParent
import voicerecorder.audiorecorder.voice.R

abstract class BannerAdController(activity: Activity) :
    AdBaseController(activity) {

    /**
     * Created on first access, the same holder is shared by the load listener, doLoad, doShow and
     * doDestroy.
     */
    private val adHolderLazy = lazy {
        AdViewHolder()
    }

    val adHolder: AdViewHolder get() = adHolderLazy.value

    override fun createRequest(): AdRequestBuilder {
        return object : AdRequestListenerAdapter() {
            override fun onAdLoad(context: Context?, adData: View?, info: AdInfo?) {
                // A null view is ignored, so onAdLoaded is not called for it.
                if (adData != null) {
                    adHolder.setAdView(adData)
                    onAdLoaded(context)
                }
            }

            override fun onAdLoadError(error: AdError?) {
                // Failures always use code 1004, and a null error becomes the text "null" through
                // Kotlin's nullable toString.
                onAdLoadFailed(
                    1004,
                    error.toString()
                )
            }

            override fun onAdClick(info: AdInfo?) {
                onAdClicked()
            }

            override fun onAdImpression() {
                notifyAdImpression()
            }
        }
    }

    /**
     * onAdStartLoad and the holder's manager are set before the listener checks, so an
     * IllegalArgumentException thrown below leaves both already done.
     */
    override fun doLoad(request: AdRequest2) {
        val adManager = BannerAdManager()
        adManager.internalListener = BannerAdManager.AdListener(adManager)
        adHolder.setAdManager(adManager)
        val activity = activity
        onAdStartLoad(activity)
        adManager.activity = activity
        val applicationContext = activity.applicationContext
        adManager.started = true

        // The request must carry a listener of the banner listener type
        val adListener = request.listener
            ?: throw IllegalArgumentException("BannerAD:requestList.getADListener() == null, please check.")
        if (adListener !is AdRequestListenerAdapter) {
            throw IllegalArgumentException("BannerAD:requestList.getADListener() type error, please check.")
        }
        // The listener, index and request list are all set before the first nextRequest call
        // below.
        adManager.index = 0
        adManager.listener = adListener
        adManager.requestList = request
        // When AudioModule reports low memory, the manager is given an error with code 2 instead
        // of loading.
        if (AudioModule.getInstance().isLowMemory(applicationContext)) {
            adManager.notifyError(AdError("Free RAM Low, can't load ads.", 2))
        } else {
            adManager.load(adManager.nextRequest())
        }
    }

    override fun getTimeout(): Long {
        return 0
    }

    override fun getRefreshInterval(): Long {
        return 0
    }

    override fun isReady(): Boolean {
        return adHolder.isLoaded()
    }

    override fun onShowInto(parent: ViewGroup?) {
        if (parent != null && parent.childCount > 0) {
            parent.removeAllViews()
        }
    }

    /**
     * With a null parent or no banner view, nothing is added and onAdShow is not called.
     */
    override fun doShow(parent: ViewGroup?) {
        if (parent == null)
            return
        val bannerView = adHolder.getAdView(activity)
        if (bannerView != null) {
            // The banner is detached first because Android refuses to add a view that still has a
            // parent.
            bannerView.removeFromParent()
            parent.removeAllViews()
            var lyt = LinearLayout(activity)
            lyt.orientation = LinearLayout.VERTICAL
            lyt.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Full-width lines one dp high, placed above and below the banner, frame it inside the
            // vertical wrapper.
            var divider = View(lyt.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.dp_1)
                )
                setBackgroundResource(R.color.bg_gray_8d94ad_alpha20)
            }
            lyt.addView(divider)
            lyt.addView(bannerView)

            divider = View(lyt.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.dp_1)
                )
                setBackgroundResource(R.color.bg_gray_8d94ad_alpha20)
            }
            lyt.addView(divider)

            parent.addView(lyt)
            // the added banner is laid out once more after it attached (its task kind 3 is not in the tree)
            parent.postDelayed({ bannerView.requestLayout(); parent.requestLayout() }, 100)
            onAdShow()
        }
    }

    override fun doDestroy() {
        val activity = activity
        adHolder.destroy(activity)
    }
}
