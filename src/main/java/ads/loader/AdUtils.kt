package ads.loader

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import model.AdItem
import app.util.base.BaseWrapper
import bundle.BundleWrapper
import app.util.AdUnitId
import app.subscribe.BillingFlags

/** Relocated coroutine launch (the optional-argument form: a null context or start takes the default). */
object AdUtils {
    @JvmStatic
    fun asyncDeferredOptional(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun asyncDeferredOptional(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Whether this build's ad setup has run out: no build here carries an end date. */
    @JvmStatic
    fun isBuildExpired(context: Context): Boolean = false

    /** No ads for subscribers. */
    @JvmStatic
    fun isBlocked(activity: Activity): Boolean = BillingFlags.isSubscribed()

    /** A placement's app-open request list: one request per network unit given (the ad SDKs here fill none). */
    @JvmStatic
    fun buildAppOpenRequests(context: Context, order: String?, unit: AdUnitId, vararg units: Any?): ArrayList<AdItem> =
        units.filterIsInstance<BaseWrapper>().mapTo(ArrayList()) { AdItem(it.javaClass.simpleName, unit.value, BundleWrapper(it.value.toString())) }

    @JvmStatic
    fun buildExitAppRequests(context: Context, order: String?, unit: AdUnitId, size: adrequest.CoverSize?, vararg units: Any?): ArrayList<AdItem> =
        buildAppOpenRequests(context, order, unit, *units)

    @JvmStatic
    fun buildBannerRequests(context: Context, order: String?, unit: AdUnitId, vararg units: Any?): ArrayList<AdItem> =
        buildAppOpenRequests(context, order, unit, *units)

    /** Adds a native AdMob source for [item], laid out as [info] says. */
    @JvmStatic
    fun addNativeRequest(ads: MutableList<model.AdItem?>?, item: adbanner.AdBannerItem, entry: String, info: layout.AdLayoutInfo?) {
        val wrapper = bundle.BundleWrapper(item.id)
        if (info != null && info.layoutId != 0) wrapper.bundle.putInt("layout_id", info.layoutId)
        wrapper.bundle.putInt("ad_choices_position", item.choicesPosition)
        ads!!.add(model.AdItem(com.obrobex.admob.AdType.NATIVE, entry, wrapper))
    }
}
