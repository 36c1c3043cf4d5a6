/*
 * Holds the subscription state: a selected billing period plus price texts. It starts at YEARLY,
 * with prices read from BillingFlags. subscribe and its three shortcuts all route through
 * handleAction, which replaces the state with MutableStateFlow.update. A SubscribeAction changes
 * only the period; an Event reloads the prices and keeps the period. loadPriceInfo lets no
 * Exception escape: on failure it logs, reports to Crashlytics and returns fallback texts.
 */
package app.subscription

import B6.StringDecoder
import app.subscribe.BillingFlags
import app.subscribe.BillingFlags.SubscriptionProducts
import app.subscribe.BillingFlags.SubscriptionProducts.PriceSource
import Pd.PriceInfo
import androidx.lifecycle.SavedStateHandle
import cd.MviBaseAndroidViewModel
import cd.MviState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.update
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class SubscribeViewModel(savedStateHandle: SavedStateHandle) :
    MviBaseAndroidViewModel<SubscribeInfoState, Nothing>(savedStateHandle) {
    companion object {
        /**
         * Decoded once, when the companion initialises, and reused as the first field of the
         * fallback PriceInfo.
         */
        @JvmField
        val placeholder: String = StringDecoder.decode("", "")

        fun loadPriceInfo(): PriceInfo {
            // These are declared outside the try so the catch block can log them. monthPrice is
            // later given the yearly amount.
            var yearPrice = ""
            var monthPrice = 1.0
            try {
                // A missing yearly offer falls back to defaultYearlyPrice rather than failing.
                val yearlyProduct: PriceSource? = if (BillingFlags.subscriptions.yearlyOffer != null) {
                    SubscriptionProducts.resolvePrice(
                        BillingFlags.subscriptions.yearlyOffer!!,
                        9990000,
                        SubscriptionProducts.yearlyFallbackPrice,
                        false
                    )
                } else {
                    null
                }
                val yearlyPsi = yearlyProduct ?: BillingFlags.subscriptions.defaultYearlyPrice()
                yearPrice = yearlyPsi.formattedPrice
                monthPrice = yearlyPsi.amount
                // The average is the yearly amount scaled by periodMonths through scaleAmount,
                // then passed to formatPrice together with the yearly formatted price.
                val avgMonthlyPrice = RecorderUtils.formatPrice(
                    yearlyPsi.formattedPrice,
                    RecorderUtils.scaleAmount(BillingFlags.subscriptions.periodMonths, yearlyPsi.amount)
                )
                // With no in-app product or no one-time offer details, amountString takes a
                // decoded default instead of null.
                val amountString =
                    (BillingFlags.inAppProduct?.oneTimePurchaseOfferDetails?.formattedPrice ?: StringDecoder.decode("", ""))
                val monthlyProduct: PriceSource = if (BillingFlags.subscriptions.monthlyOffer != null) {
                    SubscriptionProducts.resolvePrice(
                        BillingFlags.subscriptions.monthlyOffer!!,
                        2990000,
                        StringDecoder.decode("", ""),
                        true
                    )
                } else {
                    // Without a monthly offer, a fixed amount of 2.99E6 is used, but only its
                    // formattedPrice reaches the returned PriceInfo.
                    PriceSource(StringDecoder.decode("", ""), 2.99E6)
                }
                // priceTmpl gets the monthly formatted price and subtitlePrice the yearly one.
                return PriceInfo(
                    priceTmpl = monthlyProduct.formattedPrice,
                    subtitlePrice = yearPrice,
                    avgPrice = avgMonthlyPrice,
                    amountString = amountString,
                    isTest = BillingFlags.subscriptions.isTest()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // The logged values are whatever was assigned before the failure. For example, a
                // failure before the yearly price is read logs an empty yearPrice and a monthPrice
                // of 1.0.
                LogUtils2.log("yearPrice: $yearPrice, monthPrice: $monthPrice")
                FirebaseCrashlytics.getInstance().recordException(e)
                return PriceInfo(
                    placeholder,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    false
                )
            }
        }
    }

    val mode: Int

    init {
        // A missing key yields null, so mode defaults to 1.
        mode = savedStateHandle.get<Int>(
            StringDecoder.decode("", "")
        ) ?: 1
    }

    override fun createInitialState(): SubscribeInfoState {
        // Every new instance starts on YEARLY and loads prices synchronously while the initial
        // state is built.
        return SubscribeInfoState(BillingPeriod.YEARLY, loadPriceInfo())
    }

    fun subscribe(subscribeType: BillingPeriod) {
        handleAction(SubscribeAction(subscribeType))
    }

    fun subscribeMonthly() = subscribe(BillingPeriod.MONTHLY)

    fun subscribeYearly() = subscribe(BillingPeriod.YEARLY)

    fun subscribeLifetime() = subscribe(BillingPeriod.LIFETIME)

    fun handleAction(action: SubscribeEvent) {
        // update reruns its lambda if another writer changes the value meanwhile, so each copy is
        // based on the latest state.
        val mviState = mutableStateFlow
        when (action) {
            is SubscribeAction -> mviState.update {
                // The cast assumes the flow only ever holds a SubscribeInfoState; any other value
                // throws ClassCastException.
                val currentState = it as SubscribeInfoState
                currentState.copy(subscribeType = action.subscribeType)
            }

            is Event -> {
                mviState.update {
                    val currentState = it as SubscribeInfoState
                    currentState.copy(monthlyPriceInfo = loadPriceInfo())
                }
            }
        }
    }
}
