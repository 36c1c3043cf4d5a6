package app.ads

import android.app.Activity
import android.content.Context
import ads.banner.BannerAdController
import model.AdItem

/** A banner placement with its own sources: whether it may load, and the requests it makes. */
abstract class AdSourceBase(activity: Activity) : BannerAdController(activity) {
    abstract val sourceName: String

    abstract fun isAdAllowed(): Boolean

    abstract fun createRequests(context: Context): ArrayList<AdItem>

    override fun isLoadable(): Boolean = isAdAllowed()

    override fun createAdList(context: Context): ArrayList<*>? = createRequests(context)

    override fun getAdType(): String = sourceName
}
