package app.billing

import android.app.Activity
import android.content.Context
import billing.BillingActionCallback
import com.android.billingclient.api.ProductDetails

object BillingManager {
    class Promotion {
        fun isActive() = false
    }

    val promotion = Promotion()

    @JvmStatic
    fun log(context: Context?, message: String) = BillingLog.report(context, message)

    @JvmStatic
    fun getResponseCodeName(code: Int) = BillingLog.describeCode(code)

    // The purchase of a product's offer: no billing client can be had here, so [callback] hears at once
    // that the client could not be set up, and nothing is bought.
    @JvmStatic
    fun purchase(activity: Activity, product: ProductDetails?, offerToken: String?, callback: BillingActionCallback) {
        log(activity, CLIENT_NULL)
        callback.onInitFailed(CLIENT_NULL)
    }

    private const val CLIENT_NULL = "init billing client return null"

    // The subscribe screens' restore: the store is asked for the user's purchases. No store is reachable:
    // it fails with BILLING_UNAVAILABLE (3) and nothing is unlocked.
    @JvmStatic
    fun launchPurchase(activity: Activity, subscription: Boolean, onPurchased: () -> Any?, onFailed: (Int) -> Any?) {
        log(activity, "launchPurchase: billing unavailable")
        onFailed(3)
    }
}
