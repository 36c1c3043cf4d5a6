package ads.loader

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.Activity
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

    /** No ads for subscribers. */
    @JvmStatic
    fun isBlocked(activity: Activity): Boolean = BillingFlags.isSubscribed()

    /** Adds a native AdMob source for [item], laid out as [info] says. */
    @JvmStatic
    fun addNativeRequest(ads: MutableList<model.AdItem?>?, item: adbanner.AdBannerItem, entry: String, info: layout.AdLayoutInfo?) {
        val wrapper = bundle.BundleWrapper(item.id)
        if (info != null && info.layoutId != 0) wrapper.bundle.putInt("layout_id", info.layoutId)
        wrapper.bundle.putInt("ad_choices_position", item.choicesPosition)
        ads!!.add(model.AdItem(com.obrobex.admob.AdType.NATIVE, entry, wrapper))
    }
}
