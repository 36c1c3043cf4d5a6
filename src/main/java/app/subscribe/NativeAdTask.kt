/*
 * Runs one of two jobs, picked by the constructor that built it: mode 0 stores a billing product
 * and its chosen offers in BillingFlags and then passes the product list to a callback, and mode 1
 * starts an AdMob native ad load for a LoadResult. Both constructors fill the same four untyped
 * fields with different objects, and run() casts them back by mode. Each constructor's assignments
 * must therefore match the casts in run(). Mode 0 writes into the shared BillingFlags state before
 * the callback runs, so the callback can read the updated values.
 */
package app.subscribe

import app.common.StringDecoder
import app.banner.AdError
import model.FileGroup
import ads.mediation.MediationAd
import ads.nativebanner.LoadResult
import ads.nativebanner.NativeAdListener
import ads.nativebanner.NativeAdLoadedListener
import ads.policy.AdPolicy
import ads.settings.AdSettings
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.obrobex.admob.AdmobConfig

class NativeAdTask : Runnable {

    /**
     * Holds the list callback in mode 0 and the LoadResult in mode 1.
     */
    val target: Any
    /**
     * Holds the product list in mode 0 and the Activity in mode 1.
     */
    val data: Any?
    val flag: Boolean
    /**
     * Holds the ProductIds tags in mode 0 and the nullable MediationAd listener in mode 1.
     */
    val extra: Any?
    val mode:Int

    /**
     * Mode 0: offset is the callback, swipeRefreshLayout is the product list, and
     * callbackLoadWithErrorRetry picks which BillingFlags slot receives the first product.
     */
    constructor(
        offset: Function1<ArrayList<FileGroup>,Unit>,
        swipeRefreshLayout: ArrayList<FileGroup>,
        callbackLoadWithErrorRetry: Boolean,
        container: BillingFlags.ProductIds
    ) {
        mode=0
         this.target=offset
        this.data=swipeRefreshLayout
        this.flag=callbackLoadWithErrorRetry
        this.extra=container
    }

    /**
     * Mode 1: slug tells run() whether to start a load; when it is false, run() reports that Admob
     * is not ready.
     */
    constructor(
        slug: Boolean,
        name: LoadResult, context: Activity, adView: MediationAd.Listener?
    ) {
        mode=1
        this.flag=slug
        this.target=name
        this.data=context
        this.extra=adView
    }



    override fun run() {
        when(this.mode){
            0-> {
                // productState is shared and changed in place, so every reader of BillingFlags
                // sees these assignments.
                val subdomain = BillingFlags.productState
                @Suppress("UNCHECKED_CAST")
                val slug: ArrayList<FileGroup> =this.data as ArrayList<FileGroup>;
                val callbackLoadWithErrorRetry: Boolean =this.flag;
                val container: BillingFlags.ProductIds=this.extra as BillingFlags.ProductIds
                // When true, the first product and four tagged offers are recorded; otherwise only
                // otherProduct is set.
                if (callbackLoadWithErrorRetry) {
                    val product = slug.firstOrNull()
                    subdomain.product = product
                    if (product != null) {
                        val parent = product.offers
                        // Offers with more than one tag are matched against offerTag and
                        // altOfferTag, and single-tag offers against the base tags. An offer
                        // tagged [baseTag, offerTag] becomes offer, while one tagged [baseTag]
                        // becomes baseOffer. A slot with no match is set to null.
                        subdomain.offer = parent?.firstOrNull { it.tags.size > 1 && it.tags.contains(container.offerTag) }
                        subdomain.altOffer = parent?.firstOrNull { it.tags.size > 1 && it.tags.contains(container.altOfferTag) }
                        subdomain.baseOffer = parent?.firstOrNull { it.tags.size == 1 && it.tags.contains(container.baseTag) }
                        subdomain.altBaseOffer = parent?.firstOrNull { it.tags.size == 1 && it.tags.contains(container.altBaseTag) }
                    }
                    // The price comes from the first offer's first pricing phase, whichever offer
                    // was chosen above, and is null if any step is missing.
                    subdomain.formattedPrice = subdomain.product?.offers?.getOrNull(0)?.pricing?.phases
                        ?.getOrNull(0)?.formattedPrice
                } else {
                    BillingFlags.otherProduct = slug.firstOrNull()
                }
                // Both branches reach this call, with the same list that was passed in.
                @Suppress("UNCHECKED_CAST")
                (this.target as Function1<ArrayList<FileGroup>, Unit>).invoke(slug)
            }
            1-> {
                val slug = this.flag;
                val context: Activity = this.data as Activity;
                val name: LoadResult =this.target as LoadResult
                val adView: MediationAd.Listener? =this.extra as MediationAd.Listener?
                if (slug) {
                    val config = name.adConfig
                    val applicationContext: Context = context.applicationContext
                    try {
                        // A non-String id makes this cast throw, which the catch below reports as
                        // a load failure.
                        val adUnitId = config.id as String

                            if (!AdPolicy.isRestricted(applicationContext) && !AdSettings.isTestMode(applicationContext)) {
                               AdmobConfig.setEnabled(false)
                            }
                        // The unit id is stored on the result before the loader is built.
                        name.adUnitId = adUnitId

                            AdLoader.Builder(applicationContext.applicationContext, adUnitId)
                                .b(
                                    NativeAdLoadedListener(
                                        name,
                                        context.applicationContext,
                                    context
                                    )
                                )
                            .c(
                                NativeAdListener(
                                    applicationContext,
                                    name
                                )
                            )
                                .d(
                                    NativeAdOptions(NativeAdOptions.Builder().apply {
                                        c = false
                                        a = false
                                        // Only this option changes per load; the other options are
                                        // fixed values.
                                        e = name.adChoicesPlacement
                                        b = 2
                                        d = VideoOptions(VideoOptions.Builder().apply { a = true })
                                    })
                                )
                                .a()
                                .a(AdRequest(AdRequest.Builder()))
                        } catch (t: Throwable) {
                        // The failure goes to the LoadResult's own listener with code 2, not to
                        // adView, and the throwable is then logged.
                        name.listener.onLoadFailed(
                            applicationContext,
                            AdError(name.logTag + ":load exception, please check log", 2)
                        )
                        StringDecoder.getInstance().logException(t)
                    }
                } else {
                    // No load is attempted here, and a null adView means nobody is told.
                    adView?.onLoadFailed(
                        context,
                        AdError(name.logTag + ":Admob has not been inited or is initing", 2)
                    )
                }
            }
        }


    }



}
