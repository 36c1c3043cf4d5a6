package app.splash

import ads.DelegatingAdManager

/** Whether the splash may show no full-screen ad at all. */
object SplashAdGate {
    @JvmStatic
    fun isBlocked(): Boolean = !DelegatingAdManager.adsEnabled
}
