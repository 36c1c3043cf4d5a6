/*
 * Turns a JSON array of slot strings into AdItem entries appended to a list the caller supplies.
 * Each string's prefix picks the ad type, and the rest of the string is wrapped in a
 * BundleWrapper. Interstitial and native-banner slots get extra bundle keys. "ad_m-n-" slots are
 * passed to AdHelper.addCoverAd with the layout rather than added directly. addAds is the same
 * parse without an interstitial tag.
 */
package app.ads.parse

import model.AdItem
import layout.AdLayoutInfo
import adconfig.CoverInfo
import ads.nativebanner.NativeAdType
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.support.AdHelper
import app.util.AdUnitId
import bundle.BundleWrapper
import org.json.JSONArray
import org.json.JSONException

object AdListParser {

    // Each slot is "<prefix><unit>"; the prefix selects the ad type
    @JvmStatic
    fun parseAds(
        context: Context?,
        outAdItems: ArrayList<AdItem?>,
        slotsJson: String,
        layout: AdLayoutInfo,
        interstitialTag: AdUnitId?,
    ) {
        // Invalid JSON text throws JSONException, which is printed and stops parsing. Items
        // appended before the failure stay in the list.
        try {
            val slots = JSONArray(slotsJson)
            val n = slots.length()
            // Strings matching none of the prefixes are skipped silently. Prefix checks are
            // case-sensitive.
            for (i in 0 until n) {
                val slot = slots.getString(i)
                if (slot.startsWith("ad_m-b-", false)) {
                    // replace strips every occurrence of the prefix, not just the leading one. A
                    // bare "ad_m-b-" leaves an empty body, so nothing is added.
                    val body = slot.replace("ad_m-b-", "")
                    if (!TextUtils.isEmpty(body)) {
                        val info = BundleWrapper(body)
                        outAdItems.add(AdItem(NativeAdType.BANNER, slot, info))
                    }
                } else if (slot.startsWith("ad_m-i-", false)) {
                    val body = slot.replace("ad_m-i-", "")
                    if (!TextUtils.isEmpty(body)) {
                        val info = BundleWrapper(body)
                        // The tag's value is stored under "ad_position_key" only when a tag is
                        // given. addAds passes null, so its interstitials never carry this key.
                        if (interstitialTag != null) {
                            (info.bundle as Bundle).putString(
                                "ad_position_key",
                                interstitialTag.value,
                            )
                        }
                        outAdItems.add(AdItem(NativeAdType.INTERSTITIAL, slot, info))
                    }
                } else if (slot.startsWith("ad_m-v-", false)) {
                    val body = slot.replace("ad_m-v-", "")
                    if (!TextUtils.isEmpty(body)) {
                        val info = BundleWrapper(body)
                        outAdItems.add(AdItem(NativeAdType.VIDEO, slot, info))
                    }
                } else if (slot.startsWith("ad_m-o-", false)) {
                    val body = slot.replace("ad_m-o-", "")
                    if (!TextUtils.isEmpty(body)) {
                        val info = BundleWrapper(body)
                        outAdItems.add(AdItem(NativeAdType.OTHER, slot, info))
                    }
                } else if (slot.startsWith("ad_m-n-", false)) {
                    // This branch has no empty-body check, so a bare "ad_m-n-" still reaches
                    // addCoverAd.
                    val body = slot.replace("ad_m-n-", "")
                    val cover = CoverInfo(body, 1)
                    AdHelper.addCoverAd(outAdItems, cover, slot, layout)
                } else if (slot.startsWith("ad_m-nb-", false)) {
                    val body = slot.replace("ad_m-nb-", "")
                    if (!TextUtils.isEmpty(body)) {
                        val info = BundleWrapper(body)
                        val layoutId = layout.layoutId
                        // A layout id of 0 is treated as unset and not written.
                        // ad_choices_position is always set to 1.
                        if (layoutId != 0) {
                            (info.bundle as Bundle).putInt("layout_id", layoutId)
                        }
                        (info.bundle as Bundle).putInt("ad_choices_position", 1)
                        outAdItems.add(AdItem(NativeAdType.NATIVE_BANNER, slot, info))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addAds(
        context: Context,
        outAdItems: ArrayList<AdItem?>,
        slotsJson: String,
        layout: AdLayoutInfo,
    ) {
        // Same parsing with a null interstitial tag.
        parseAds(context, outAdItems, slotsJson, layout, null)
    }
}
