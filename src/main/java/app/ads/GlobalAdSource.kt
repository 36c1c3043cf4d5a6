/*
 * Decides whether the global banner slot may show ads and builds its ordered list of ad requests.
 * isAdAllowed checks BluetoothHelper availability first, then an enabled flag. That flag comes
 * from remote config once AdSettings2 has loaded, and from a stored preference before that.
 * createRequests picks a fixed set of network entries, first by analytics test group A, B or C and
 * otherwise by the device country code. It then passes them to AdUtils.buildBannerRequests with
 * the test order from AdHelper.
 */
package app.ads

import StringLookup.StringDecoder
import adconfig.AdSettings2
import adconfig.BluetoothHelper
import adrequest.AdRequestItem
import analytics.AnalyticsPrefs
import app.support.AdHelper
import app.util.AdSupportUtil
import app.util.AdUnitId
import ads.loader.AdUtils
import prefs.PrefStore
import adconfig.AdBannerItem
import adconfig.AdNativeItem
import adconfig.AdPathItem
import adconfig.AdSlotItem
import placement.PlacementItem
import facebook.AdFacebookItem
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import model.AdItem

/**
 * 全局广告源
 */
class GlobalAdSource(activity: Activity) : AdSourceBase(activity) {
    /**
     * Returns true only when BluetoothHelper reports availability and the enabled flag resolves to
     * true; each failed check writes a log line through StringDecoder.log before the method falls
     * through to false.
     */
    override fun isAdAllowed(): Boolean {
        val app = App.instance
        // App initialisation runs before any helper or settings lookup in this method.
        App.Companion.ensureInit()
        val available = BluetoothHelper.isAvailable()
        if (!available) {
            StringDecoder.log(this, StringDecoder.decode("", ""))
        }
        if (available) {
            // Once AdSettings2 is loaded, the remote config value decides, with true passed as the
            // default argument.
            val enabled = if (AdSettings2.isLoaded()) {
                AdSettings2.remoteConfig.getBoolean(StringDecoder.decode("", ""), true)
            } else {
                // Without loaded settings, the stored value counts as enabled only when it equals the default
                val key = StringDecoder.decode("", "")
                val defaultValue = BluetoothHelper.defaultValue
                // A null or empty stored string is replaced by defaultValue before the comparison,
                // so a missing preference also resolves to enabled.
                val stored = PrefStore.getString(key, defaultValue)
                (if (TextUtils.isEmpty(stored)) defaultValue else stored) == defaultValue
            }
            if (!enabled) {
                StringDecoder.log(this, StringDecoder.decode("", ""))
            }
            if (enabled) {
                return true
            }
        }
        return false
    }

    /**
     * Arguments to buildBannerRequests are positional: three native items follow the unit id, then
     * three banner items, then fixed places for path, slot, placement, request and AdFacebookItem
     * entries. Each branch passes null where it supplies no item of that kind.
     */
    override fun createRequests(context: Context): ArrayList<AdItem> {
        context.resources.getDimension(R.dimen.dp_40)
        // This source asks for test order 0, while InternalRecordAdSource passes 5 and
        // RecordAdSource passes 2.
        val testOrder = AdHelper.getTestAdOrder(0)
        // The test group is checked before the country. A user in group A, B or C never reaches
        // the country branch, whatever their country code. Groups A and B differ only in unit id
        // and pass a single banner item in the last banner place. Group C adds three banners, a
        // path, a placement, a request and an AdFacebookItem.
        return when (AnalyticsPrefs.getTestGroup()) {
            "A" -> AdUtils.buildBannerRequests(
                context, testOrder, AdUnitId("B_Global_TestA"), null, null, null, null, null,
                AdBannerItem("", 1), null, null, null, null, null, null,
                null
            )
            "B" -> AdUtils.buildBannerRequests(
                context, testOrder, AdUnitId("B_Global_TestB"), null, null, null, null, null,
                AdBannerItem("", 1), null, null, null, null, null, null,
                null
            )
            "C" -> AdUtils.buildBannerRequests(
                context, testOrder, AdUnitId("B_Global_TestC"), null, null, null,
                AdBannerItem("", 1),
                AdBannerItem("", 1),
                AdBannerItem("", 1), null,
                AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_C", 1), null, PlacementItem("YOUR_PLACEMENT_ID_GLOBAL_C", 1), null,
                AdRequestItem("YOUR_REQUEST_ID_GLOBAL_C", 1), AdFacebookItem("YOUR_UNIT_ID_GLOBAL_C", 1)
            )
            else -> {
                // Codes BR, JP, IN, MX, US and FR share one shape in which only the unit id and
                // the id strings differ, with no native, slot or placement items. Any other value
                // falls to the AD_B list, the only list here with native items and an AdSlotItem.
                when (AdSupportUtil.getCountryCode(context)) {
                    "BR" -> AdUtils.buildBannerRequests(
                        context, testOrder, AdUnitId("B_Global_bx"), null, null, null,
                        AdBannerItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1), null,
                        AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_bx", 1), null, null, null,
                        AdRequestItem("YOUR_REQUEST_ID_GLOBAL_BX", 1), AdFacebookItem("YOUR_UNIT_ID_GLOBAL_BX", 1)
                    )
                    "JP" -> AdUtils.buildBannerRequests(
                        context, testOrder, AdUnitId("B_Global_rb"), null, null, null,
                        AdBannerItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1), null,
                        AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_rb", 1), null, null, null,
                        AdRequestItem("YOUR_REQUEST_ID_GLOBAL_RB", 1), AdFacebookItem("YOUR_UNIT_ID_GLOBAL_RB", 1)
                    )
                    "IN" -> AdUtils.buildBannerRequests(
                        context, testOrder, AdUnitId("B_Global_yd"), null, null, null,
                        AdBannerItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1), null,
                        AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_yd", 1), null, null, null,
                        AdRequestItem("YOUR_REQUEST_ID_GLOBAL_YD", 1), AdFacebookItem("YOUR_UNIT_ID_GLOBAL_YD", 1)
                    )
                    "MX" -> AdUtils.buildBannerRequests(
                        context, testOrder, AdUnitId("B_Global_mxg"), null, null, null,
                        AdBannerItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1), null,
                        AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_mxg", 1), null, null, null,
                        AdRequestItem("YOUR_REQUEST_ID_GLOBAL_MXG", 1), AdFacebookItem("YOUR_UNIT_ID_GLOBAL_MXG", 1)
                    )
                    "US" -> AdUtils.buildBannerRequests(
                        context, testOrder, AdUnitId("B_Global_mg"), null, null, null,
                        AdBannerItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1), null,
                        AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_mg", 1), null, null, null,
                        AdRequestItem("YOUR_REQUEST_ID_GLOBAL_MG", 1), AdFacebookItem("YOUR_UNIT_ID_GLOBAL_MG", 1)
                    )
                    "FR" -> AdUtils.buildBannerRequests(
                        context, testOrder, AdUnitId("B_Global_fg"), null, null, null,
                        AdBannerItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1), null,
                        AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_fg", 1), null, null, null,
                        AdRequestItem("YOUR_REQUEST_ID_GLOBAL_FG", 1), AdFacebookItem("YOUR_UNIT_ID_GLOBAL_FG", 1)
                    )
                    else -> AdUtils.buildBannerRequests(
                        context, testOrder, AdUnitId("AD_B"),
                        AdNativeItem("", 1),
                        AdNativeItem("", 1),
                        AdNativeItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1),
                        AdBannerItem("", 1), null,
                        AdPathItem("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Global_R", 1), AdSlotItem("YOUR_SLOT_ID_GLOBAL_R", 1),
                        PlacementItem("YOUR_PLACEMENT_ID_GLOBAL_R", 1), null, AdRequestItem("YOUR_REQUEST_ID_GLOBAL_R", 1),
                        AdFacebookItem("YOUR_UNIT_ID_GLOBAL_R", 1)
                    )
                }
            }
        }
    }

    /**
     * The getter calls StringDecoder.decode on every read rather than storing the result.
     */
    override val sourceName: String
        get() = StringDecoder.decode("", "")
}
