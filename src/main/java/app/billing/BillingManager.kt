package app.billing

import android.app.Activity
import android.content.Context

object BillingManager {
    class Promotion {
        fun isActive() = false
    }

    val promotion = Promotion()

    @JvmStatic
    fun log(context: Context?, message: String) = BillingLog.report(context, message)

    @JvmStatic
    fun getResponseCodeName(code: Int) = BillingLog.describeCode(code)

    // No store is reachable: the purchase fails with BILLING_UNAVAILABLE (3) and nothing is unlocked.
    @JvmStatic
    fun launchPurchase(activity: Activity, subscription: Boolean, onPurchased: () -> Any?, onFailed: (Int) -> Any?) {
        log(activity, "launchPurchase: billing unavailable")
        onFailed(3)
    }
}
