/*
 * Builds the B_Record request list by hand instead of through AdUtils.buildBannerRequests.
 * createRequests adds one AdItem per network, each tagged with an adapter name and a one-letter
 * key. A chain of parsers then rewrites that list against the server order stored under B_Record.
 * Finally the list is validated against either that order or a test order. isAdAllowed gates on
 * BluetoothHelper availability and then isAllowed.
 */
package app.ads

import StringLookup.StringDecoder
import layout.AdLayoutInfo
import settings.BluetoothHelper
import app.support.AdHelper
import app.ads.vk.SlotParser
import app.ads.vk.VkAdapterNames
import app.ads.parse.AdListParser
import com.obrobex.admob.AdConfigParser
import com.obrobex.admob.AdmobAdapter
import ads.loader.AdUtils
import bundle.BundleWrapper
import model.AdItem
import prefs.PrefStore
import adtype.AdType
import gam.GamAdapter
import account.AccountAdapter
import extra.ExtraAdParser
import voicerecorder.audiorecorder.voice.App
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils

class RecordAdSource(activity: Activity): AdSourceBase(activity) {
    override fun isAdAllowed(): Boolean {
        val app = App.instance
        App.Companion.ensureInit()
        val available = BluetoothHelper.isAvailable()
        if (!available) {
            StringDecoder.log(this, StringDecoder.decode("", ""))
        }
        if (available) {
            val allowed = BluetoothHelper.isAllowed()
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
        val testOrder = AdHelper.getTestAdOrder(2)
        val adLayoutInfo = AdLayoutInfo()
        val adItems: ArrayList<AdItem> = ArrayList()
        // Each conditional add keeps an entry only when its id string is non-empty. The letter
        // after the adapter name (h, m or r) is passed to AdItem unchanged.
        if (!TextUtils.isEmpty("")){
            adItems.add(AdItem(AdmobAdapter.adapterName, "h", BundleWrapper("")))
        }
        if (!TextUtils.isEmpty("")){
            adItems.add(AdItem(AdmobAdapter.adapterName, "m", BundleWrapper("")))
        }
        if (!TextUtils.isEmpty("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Record_R")){
            adItems.add(AdItem(GamAdapter.adapterName, "r", BundleWrapper("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_B_Record_R")))
        }
        // The AccountAdapter and AdType entries are always added, each with one extra key
        // (account_id or app_id) put into the wrapped bundle. The cast throws ClassCastException
        // if BundleWrapper.bundle is not an android.os.Bundle.
        adItems.add(AdItem(AccountAdapter.adapterName, "r", BundleWrapper("YOUR_REQUEST_ID_RECORD").apply {
            (bundle as Bundle).putString("account_id", "")
        }))
        adItems.add(AdItem(AdType.adapterName, "r", BundleWrapper("YOUR_UNIT_ID_RECORD").apply {
            (bundle as Bundle).putString("app_id", "YOUR_APP_ID")
        }))
        if (!TextUtils.isEmpty("")){
            adItems.add(AdItem(AdmobAdapter.adapterName, "r", BundleWrapper("")))
        }
        if (!TextUtils.isEmpty("YOUR_SLOT_ID_RECORD")){
            adItems.add(AdItem(VkAdapterNames.bannerAdapterName, "r", BundleWrapper("YOUR_SLOT_ID_RECORD")))
        }

        // Every call below reads serverAdOrder and works on the same adItems list, in this fixed
        // order. Slot parsing comes first, then the two parsers sharing adLayoutInfo, then
        // ExtraAdParser and AdHelper.parseAdItems.
        val serverAdOrder = PrefStore.getServerOrder(context, "B_Record")
        SlotParser.parseSlots(adItems, serverAdOrder, null)
        AdConfigParser.parseAdsWithContext(context, adItems as ArrayList<AdItem?>, serverAdOrder, adLayoutInfo)
        AdListParser.addAds(context, adItems as ArrayList<AdItem?>, serverAdOrder, adLayoutInfo)
        ExtraAdParser.addAds(context, adItems, serverAdOrder)
        AdHelper.parseAdItems(adItems, serverAdOrder, adLayoutInfo)
        // With no test order, the server order is used for validation, and the list is emptied
        // first when AdUtils.isBuildExpired returns true. With a test order, getPriorityOrder
        // combines it with the server order and the expiry check is skipped.
        if (TextUtils.isEmpty(testOrder)){
            if (AdUtils.isBuildExpired(context)) adItems.clear()
            StringDecoder.validateOrder(serverAdOrder, adItems)
        }else{
            StringDecoder.validateOrder(StringDecoder.getPriorityOrder(testOrder, serverAdOrder), adItems)
        }
        return adItems
    }

    override val sourceName: String
        get() = StringDecoder.decode("", "")
}
