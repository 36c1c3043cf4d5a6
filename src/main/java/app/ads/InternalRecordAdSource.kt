/*
 * Supplies an ad source whose gate needs both BluetoothHelper.isAvailable and
 * BluetoothHelper.isAdAllowed. It builds one fixed request list through
 * AdUtils.buildBannerRequests under unit id B_N_InternalRecord, using test order 5.
 */
package app.ads

import StringLookup.StringDecoder
import adconfig.BluetoothHelper
import app.support.AdHelper
import app.util.AdUnitId
import app.banner.AdError
import ads.loader.AdUtils
import adconfig.AdNativeItem
import adconfig.AdSlotItem
import adconfig.CoverInfo
import facebook.AdFacebookItem
import model.AdItem
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import android.app.Activity
import android.content.Context

class InternalRecordAdSource(activity: Activity): AdSourceBase(activity) {
    override val sourceName: String
        get() = StringDecoder.decode("", "")

    /**
     * Uses the same two-step gate as the other sources, but the second check is
     * BluetoothHelper.isAdAllowed rather than a config flag; each failure is logged before false
     * is returned.
     */
    override fun isAdAllowed(): Boolean {
        val app = App.instance
        App.Companion.ensureInit()
        val available = BluetoothHelper.isAvailable()
        if (!available) {
            StringDecoder.log(this, StringDecoder.decode("", ""))
        }
        if (available) {
            val allowed = BluetoothHelper.isAdAllowed()
            if (!allowed) {
                StringDecoder.log(this, StringDecoder.decode("", ""))
            }
            if (allowed) {
                return true
            }
        }
        return false
    }

    override fun createRequests(context: Context): ArrayList<AdItem> {
        context.resources.getDimension(R.dimen.dp_40)
        val testOrder = AdHelper.getTestAdOrder(5)
        // This list carries native items and no banner items. CoverInfo and AdError take positions
        // that GlobalAdSource fills with null.
        return AdUtils.buildBannerRequests(context, testOrder, AdUnitId("B_N_InternalRecord"),
            AdNativeItem("", 1),
            AdNativeItem("", 1),
            AdNativeItem("", 1), null, null, null,
            CoverInfo("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_N_InternalRecord", 1), null, AdSlotItem("", 1), null,
            AdError("", 4), null, AdFacebookItem("", 1)
        )
    }
}
