package app.splash

import adconfig.BluetoothHelper
import android.app.Activity

/** The splash's interstitial for returning users (InterstitialFactory). */
class InterstitialAd(activity: Activity?) : AdShowPolicy(activity) {
    override fun canShowAd(activity: Activity?): Boolean = BluetoothHelper.isAdAllowed()

    override fun getIntervalMillis(): Long = 0
}
