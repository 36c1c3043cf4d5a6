package app.subscribe

import kotlinx.coroutines.flow.MutableStateFlow

enum class PlanType { FREE, PAID, TRIAL }

object BillingFlags {
    enum class PlanType { MONTHLY, YEARLY, YEARLY_7, YEARLY_30, LIFETIME }

    class ProductIds(val offerTag: String, val altOfferTag: String, val baseTag: String, val altBaseTag: String)

    interface ProductCallback

    @JvmField
    val premiumState = MutableStateFlow(false)
    val subscribedFlow get() = premiumState
    @JvmField
    val subscribedState = premiumState
    val premium get() = this
    val offerFlag get() = abtest.AbTestLocal
    var plan = app.subscribe.PlanType.FREE

    // The subscription product the store returned and its chosen offer
    @JvmField
    var productDetails: com.android.billingclient.api.ProductDetails? = null
    @JvmField
    var offerDetails: com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails? = null
    var planType by ::plan

    @JvmStatic
    fun isSubscribed() = premiumState.value

    class SubscriptionInfo(
        val productId: String?, val orderId: String?, val purchaseTime: Long,
        val purchaseToken: String?, val packageName: String?, val from: Int, val scene: Int = 0,
    )

    var pendingInfo: SubscriptionInfo? = null

    fun resume(activity: android.app.Activity) {
        pendingInfo = null
    }

    fun save(outState: android.os.Bundle, productId: String?, orderId: String?, purchaseTime: Long, purchaseToken: String?, packageName: String?, from: Int, scene: Int) {
        outState.putString(decoder.StringDecoder.decode("", ""), productId)
        outState.putString(decoder.StringDecoder.decode("", ""), orderId)
        outState.putLong(decoder.StringDecoder.decode("", ""), purchaseTime)
        outState.putString(decoder.StringDecoder.decode("", ""), purchaseToken)
        outState.putString(decoder.StringDecoder.decode("", ""), packageName)
    }

    fun checkPurchaseState(activity: android.app.Activity, refresh: Boolean, onDismiss: () -> Unit, onBillingStatusKnown: () -> Unit) = onBillingStatusKnown()

    @JvmStatic
    fun isEnabled() = isSubscribed()
    @JvmField val mode = this

    fun isPremium() = isSubscribed()

    fun isActive() = isSubscribed()

    fun isPro() = isSubscribed()

    fun isUnlimited() = isSubscribed()

    fun isPurchased() = isSubscribed()

    /** Whether ads may load and show: the user has no subscription (AdShowPolicy and ExitAdActivityConfig ask it). */
    @JvmStatic
    fun isAdAllowed() = !isSubscribed()

    fun openSubscriptionTerms(activity: android.app.Activity) = runCatching {
        activity.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/account/subscriptions"))
        )
    }

    fun setUnlocked(flags: BillingFlags) {
        flags.premiumState.value = true
    }

    /** The store's answer on the user's purchases; no store is reachable here, so it is the state known (unpaid). */
    fun queryProducts(activity: android.app.Activity, productType: String, onResult: (Boolean) -> Unit, onFailed: () -> Unit) =
        onResult(isSubscribed())

    /** A plan set the subscribe screen offers, named by its tag. */
    data class Sku(val tag: String)

    /** The plans of the current plan set and their store offers (none while no store answers). */
    class SubscriptionProducts {
        var sku = Sku("")
        val tag get() = sku.tag
        val group get() = BillingFlags.productDetails
        val entry get() = retainOffer?.let { Offer(it.offerToken, it.basePlanId) }
        class Offer(val productId: String, val offerId: String)
        var monthlyOffer: com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails? = null
        var yearlyOffer: com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails? = null
        var retainOffer: com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails? = null
        val periodMonths get() = yearlyOffer?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode
        fun hasTrial() = (yearlyOffer?.pricingPhases?.pricingPhaseList?.size ?: 0) > 1
        fun isTest() = false
        val productId get() = BillingFlags.productDetails
        fun isFirstSubscription() = hasTrial()
        val yearlyFallbackOffer get() = BillingFlags.productDetails?.subscriptionOfferDetails?.lastOrNull()
        fun defaultYearlyPrice() = PriceSource(yearlyFallbackPrice, 9.99E6)

        /** A price as shown and its amount in micros. */
        class PriceSource(val formattedPrice: String, val amount: Double)

        companion object {
            val yearlyFallbackPrice = decoder.StringDecoder.decode("", "")

            /** The offer's recurring (last) price, else the given default. */
            fun resolvePrice(offer: com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails, defaultMicros: Int, fallback: String, monthly: Boolean) =
                offer.pricingPhases.pricingPhaseList.lastOrNull()?.let { PriceSource(it.formattedPrice, it.priceAmountMicros.toDouble()) }
                    ?: PriceSource(fallback, defaultMicros.toDouble())
        }
    }

    @JvmField val skuDetails = SubscriptionProducts()
    val subscriptions get() = skuDetails
    @JvmField var inAppProduct: com.android.billingclient.api.ProductDetails? = null
    val lifetimeProductId get() = inAppProduct
    @JvmField var targetSku = Sku("")

    /** The plan the user chose on the subscribe screen, kept across process death. */
    class PlanChoice(
        val isSubscription: Boolean, val offerToken: String?, val period: app.subscription.BillingPeriod?,
        val productId: String?, val price: Long?, val tag: String?, val planName: String?,
    ) { val isActive get() = isSubscription; val skuId get() = offerToken }

    var subscriptionInfo: PlanChoice? = null
    val pendingPurchase get() = subscriptionInfo

    /** Starts the store purchase of [product]'s offer; how it ends reaches the screens through PurchaseResultListener. */
    fun launchPurchase(activity: android.app.Activity, product: com.android.billingclient.api.ProductDetails?, offerToken: String?) =
        app.billing.BillingManager.purchase(activity, product, offerToken, PurchaseResultListener(product?.productId))

    /** Brings the known state in line with the store's purchases (the store here holds none: unpaid). */
    /** Tells the screens the purchase state was read again: they follow [premiumState], which already holds it. */
    fun notifyChanged(flags: BillingFlags) = Unit

    @JvmStatic
    fun syncState(flags: BillingFlags) {
        flags.plan = app.subscribe.PlanType.FREE
        flags.premiumState.value = false
    }

    fun restorePurchase(activity: android.app.Activity) = queryProducts(activity, "subs", {}, {})

    fun saveState(outState: android.os.Bundle, isSubscription: Boolean, offerToken: String?, period: app.subscription.BillingPeriod?,
                  productId: String?, price: Long?, tag: String?, planName: String?) {
        outState.putBoolean(decoder.StringDecoder.decode("", ""), isSubscription)
        outState.putString(decoder.StringDecoder.decode("", ""), offerToken)
        outState.putSerializable(decoder.StringDecoder.decode("", ""), period)
        outState.putString(decoder.StringDecoder.decode("", ""), productId)
        outState.putLong(decoder.StringDecoder.decode("", ""), price ?: 0L)
        outState.putString(decoder.StringDecoder.decode("", ""), tag)
        outState.putString(decoder.StringDecoder.decode("", ""), planName)
    }
}
