package adloaders

import ads.AdEventListener
import ads.DelegatingAdManager
import androidx.fragment.app.FragmentActivity
import app.splash.AdFactory
import app.splash.InterstitialFactory

/** The back-to-app screen's view of an ad manager: ready, still loading, listeners, load and show. */
class OpenAdLoader(private val ads: DelegatingAdManager) {
    fun isAdReady() = ads.hasCachedAd()
    fun isSuccessLoad() = ads.isLoading()
    fun addListener(listener: AdEventListener) = ads.setListener(listener)
    fun removeListener(listener: AdEventListener) = ads.removeListener(listener)
    fun load(activity: FragmentActivity, listener: AdEventListener) = ads.loadAd(activity, listener)
    fun show(container: android.view.ViewGroup?) = ads.show(container)
}

/** The splash open ad (as the splash screen loads it). */
object SplashAds {
    @JvmField val loader = OpenAdLoader(AdFactory.ADS_MODE_B)
}

/** The ad shown on coming back to the app (App.shouldShowBackAd checks it beside the open ad). */
object BackAppAds {
    @JvmField val loader = OpenAdLoader(InterstitialFactory.INSTANCE)
}
