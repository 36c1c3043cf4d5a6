package extra

import android.content.Context
import model.AdItem

/** Entries of a server order for networks beyond the parsed ones: none has an adapter in this build, so none is added. */
object ExtraAdParser {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun addAds(context: Context, items: ArrayList<AdItem>, order: String?) {}
}
