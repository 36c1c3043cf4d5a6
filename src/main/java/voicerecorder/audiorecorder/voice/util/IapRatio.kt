/*
 * Records the parameters of one subscription purchase in the shared field current and logs them.
 * When useParams is true, offerId and productId come from the caller, and every other field comes
 * from a fixed Decryptor.decrypt call whatever the billing period. Otherwise subscribeType picks
 * period, offer, price and subModule, and for most periods the offer also depends on whether
 * BillingFlags.skuDetails reports a trial. Each call replaces current outright and reads no
 * earlier state.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.annotation.Keep
import app.subscribe.BillingFlags
import voicerecorder.audiorecorder.voice.util.Decryptor
import app.subscription.BillingPeriod

object IapRatio {
    /**
     * Keep stops code shrinking from removing or renaming this class and its members.
     */
    @Keep
    data class IapParams(
        val offerId: String? = null,
        val productId: String? = "",
        val subModule: String = "",
        val period: String = "",
        val offer: String = "",
        val price: String = ""
    )

    /**
     * Null until subscribe first runs; after that it holds only the latest call's parameters.
     */
    var current: IapParams? = null

    fun subscribe(
        offerId: String?,
        productId: String?,
        subscribeType: BillingPeriod,
        useParams: Boolean
    ) {
        if (useParams) {
            current = IapParams(
                offerId = offerId,
                subModule = Decryptor.decrypt("", ""),
                productId = productId,
                period = Decryptor.decrypt("", ""),
                offer = Decryptor.decrypt("", ""),
                price = Decryptor.decrypt("", "")
            ).also { params ->
                LogUtils2.log("${offerId ?: Decryptor.decrypt("", "")}, subModule=${params.subModule}, productId=$productId, period=${params.period}, offer=${params.offer}, price=${params.price}")
            }
        } else {
            val period = when (subscribeType) {
                BillingPeriod.MONTHLY -> Decryptor.decrypt("", "")
                BillingPeriod.YEARLY -> Decryptor.decrypt("", "")
                BillingPeriod.LIFETIME -> Decryptor.decrypt("", "")
                else -> Decryptor.decrypt("", "")
            }
            // MONTHLY and LIFETIME share one offer and YEARLY30Days has its own; any other period,
            // YEARLY included, picks between two values by hasTrial().
            val offer = when (subscribeType) {
                BillingPeriod.MONTHLY, BillingPeriod.LIFETIME -> Decryptor.decrypt("", "")
                BillingPeriod.YEARLY30Days -> Decryptor.decrypt("", "")
                else -> {
                    if (BillingFlags.skuDetails.hasTrial()) Decryptor.decrypt("", "") else Decryptor.decrypt("", "")
                }
            }
            val price = when (subscribeType) {
                BillingPeriod.MONTHLY -> Decryptor.decrypt("", "")
                BillingPeriod.YEARLY -> Decryptor.decrypt("", "")
                BillingPeriod.LIFETIME -> Decryptor.decrypt("", "")
                else -> Decryptor.decrypt("", "")
            }
            // Only YEARLY30Days gets a separate subModule.
            val subModule = when (subscribeType) {
                BillingPeriod.YEARLY30Days -> Decryptor.decrypt("", "")
                else -> Decryptor.decrypt("", "")
            }

            // A null offerId is replaced by a fallback only in the log message; the stored offerId
            // stays null.
            current = IapParams(
                offerId = offerId,
                subModule = subModule,
                period = period,
                offer = offer,
                price = price,
                productId = productId
            ).also { params ->
                LogUtils2.log("${offerId ?: Decryptor.decrypt("", "")}, subModule=${params.subModule}, productId=$productId, period=$period, offer=$offer, price=$price")
            }
        }
    }
}
