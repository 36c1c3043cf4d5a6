/*
 * Configures the app-open splash ad for the AdShowPolicy base. It supplies the refresh interval,
 * timeout, ad type and the request list, which is chosen by the analytics splash variant.
 * isShowable chains a purchase check, two BluetoothHelper gates, a same-day date check and the
 * base canShow; the first false ends the chain. Interval and expiry values come from remote config
 * when AdSettings2 is enabled, or from PrefStore otherwise.
 */
package app.splash

import adconfig.AdSettings2
import adconfig.BluetoothHelper
import ads.loader.AdUtils
import ads.options.AdOptions
import ads.size.AdSizeSpec
import analytics.AnalyticsPrefs
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.support.AdHelper
import app.subscribe.BillingFlags
import app.util.AdUnitId
import app.util.wrap.ObjectIntWrapper
import common.decodeString
import common.logInfo
import prefs.PrefStore
import text.StringFormatter
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

class SplashOpenAdConfig(activity: Activity?) : AdShowPolicy(activity) {

    /**
     * Calls the base checkTimeout before reading loading, so any state change it makes shows in
     * this result.
     */
    override fun isLoaded(): Boolean {
        checkTimeout()
        return loading
    }

    override fun getIntervalMillis(): Long = 0

    /**
     * The default is 4 hours, 4 × 60 × 60 × 1000 = 14,400,000 ms. A null or non-numeric stored
     * value is caught and keeps it; the value is held as an Int before widening.
     */
    override fun getRefreshInterval(): Long {
        var interval = 4 * 60 * 60 * 1000
        if (AdSettings2.isEnabled()) {
            interval = AdSettings2.remoteConfig.decodeInt(decodeString("", ""), interval)
        } else {
            val value = PrefStore.getString(decodeString("", ""), decodeString("", ""))
            try {
                interval = value!!.toInt()
            } catch (_: Exception) {
            }
            LogUtils2.logError("remote config: splash_open_ad_expired_time = $interval", false)
        }
        return interval.toLong()
    }

    /**
     * The activity argument is ignored; only BluetoothHelper.isAdAllowed decides.
     */
    override fun canShowAd(activity: Activity?): Boolean = BluetoothHelper.isAdAllowed()

    /**
     * Returns false when the date read from remoteConfig equals today's formatted date, and true
     * otherwise, including when nothing is stored.
     */
    override fun isReadyToShow(): Boolean {
        val remoteDate = StringFormatter.readString("", "", AdSettings2.remoteConfig, "")
        val today = TimeFormatUtils.formatDefaultDate(System.currentTimeMillis())
        if (TextUtils.equals(remoteDate, today)) {
        logInfo(decodeString("", ""))
        return false
    }
        return true
    }

    override fun isShowable(): Boolean {
        if (BillingFlags.isPurchased()) {
            logInfo(decodeString("", ""))
            return false
        }
        if (!BluetoothHelper.isAppEnabled()) {
            logInfo(decodeString("", ""))
            return false
        }
        if (!BluetoothHelper.isAdAllowed()) {
            logInfo(decodeString("", ""))
            return false
        }
        if (!isReadyToShow()) {
            return false
        }
        if (!canShow()) {
            return false
        }
        return true
    }

    override fun getAdType(): String {
        return decodeString("", "")
    }

    /**
     * Uses the same getSplashTimeout as SplashAdHelper.retryDelay, but with the application
     * instance as context.
     */
    override fun getTimeout(): Long {
        return BluetoothHelper.getSplashTimeout(App.getInstance())
    }

    /**
     * Variants "A" and "B" pass only a unit id and one size spec. "C" and every other value,
     * including none, fill all slots with size specs, a path wrapper and options.
     */
    override fun createAdList(context: Context): ArrayList<*>? {
        val adOrder = AdHelper.getTestAdOrder(4)
        return when (AnalyticsPrefs.getSplashVariant()) {
            "A" -> AdUtils.buildAppOpenRequests(
                context,
                adOrder,
                AdUnitId("O_Splash_TestA"),
                null,
                null,
                AdSizeSpec("", 1),
                null,
                null
            )

            "B" -> AdUtils.buildAppOpenRequests(
                context,
                adOrder,
                AdUnitId("O_Splash_TestB"),
                null,
                null,
                AdSizeSpec("", 1),
                null,
                null
            )

            "C" -> AdUtils.buildAppOpenRequests(
                context,
                adOrder,
                AdUnitId("O_Splash_TestC"),
                AdSizeSpec("", 1),
                AdSizeSpec("", 1),
                AdSizeSpec("", 1),
                ObjectIntWrapper("/YOUR_NETWORK_CODE/URecorder/11277_O_Splash_C", 1),
                AdOptions("", 1)
            )

            else -> AdUtils.buildAppOpenRequests(
                context,
                adOrder,
                AdUnitId("AD_OPEN"),
                AdSizeSpec("", 1),
                AdSizeSpec("", 1),
                AdSizeSpec("", 1),
                ObjectIntWrapper("/YOUR_NETWORK_CODE/URecorder/11277_O_Splash_R", 1),
                AdOptions("", 1)
            )
        }
    }
}
