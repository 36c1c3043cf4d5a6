/*
 * Lets the rewarded ad show only when BluetoothHelper allows ads, and reports an interval of zero
 * milliseconds.
 */
package app.splash

import adconfig.BluetoothHelper
import android.app.Activity

/** The splash's rewarded ad (RewardFactory). */
class RewardAd(activity: Activity?) : AdShowPolicy(activity) {
    override fun canShowAd(activity: Activity?): Boolean = BluetoothHelper.isAdAllowed()

    override fun getIntervalMillis(): Long = 0
}
