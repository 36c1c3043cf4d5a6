package app.splash

import adconfig.BluetoothHelper
import android.app.Activity

/** The splash interstitial of the first start (AdFactory.ADS_MODE_A). */
class SplashAd(activity: Activity?) : AdShowPolicy(activity) {
    override fun canShowAd(activity: Activity?): Boolean = BluetoothHelper.isAdAllowed()

    override fun getIntervalMillis(): Long = 0
}
