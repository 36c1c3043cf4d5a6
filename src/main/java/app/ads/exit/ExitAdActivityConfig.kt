/*
 * Decides whether the exit-screen native card ad may be loaded or shown, and builds its ad
 * requests. isLoadable checks a fixed chain of gates: network, premium status, BluetoothHelper
 * availability, a remote or stored permission, an in-flight load and an already-ready ad. The
 * first gate that fails is reported and ends the check with false. createAdList picks one request
 * set per analytics test group, with the cover sized to the screen width minus a dp_40 margin.
 * canShow needs both billing permission and a ready ad.
 */
package app.ads.exit

import adparams.AdRequestParams
import adconfig.AdBannerItem
import adconfig.AdNativeItem
import adconfig.CoverInfo
import adrequest.CoverSize
import ads.banner.NativeCardAdController
import ads.loader.AdUtils
import adconfig.AdSettings2
import adconfig.BluetoothHelper
import analytics.AnalyticsPrefs
import app.banner.AdError
import app.drive.task.NetworkStateReceiver
import app.subscribe.BillingFlags
import app.support.AdHelper
import app.util.AdUnitId
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import prefs.PrefStore
import shared.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.DeviceInfo

class ExitAdActivityConfig(activity: Activity?) : NativeCardAdController(activity) {

    /**
     * Returns true only when every gate passes. A failing gate calls StringDecoder.report with
     * this controller and returns at once, so each call reports at most one reason.
     */
    override fun isLoadable(): Boolean {
        if (!NetworkStateReceiver.isNetworkReady()) {
            StringDecoder.report(this, StringDecoder.decode("", ""))
            return false
        }
        if (BillingFlags.isPremium()) {
            StringDecoder.report(this, StringDecoder.decode("", ""))
            return false
        }
        if (!BluetoothHelper.isAvailable()) {
            StringDecoder.report(this, StringDecoder.decode("", ""))
            return false
        }
        // When AdSettings2 is enabled, the remote config boolean decides and defaults to true if
        // the key is absent. Otherwise a stored preference is compared with
        // BluetoothHelper.expectedCountry.
        var allowed: Boolean
        if (AdSettings2.isEnabled()) {
            allowed = AdSettings2.remoteConfig.getBoolean(StringDecoder.decode("", ""), true)
        } else {
            val stored = PrefStore.getOrDefault(
                StringDecoder.decode("", ""),
                BluetoothHelper.defaultCountry,
            )
            // An empty stored value falls back to defaultCountry, so an empty preference acts like
            // the default. The gate passes only when the resulting value equals expectedCountry.
            allowed = (if (TextUtils.isEmpty(stored)) BluetoothHelper.defaultCountry else stored)
                .equals(BluetoothHelper.expectedCountry)
        }
        if (!allowed) {
            StringDecoder.report(this, StringDecoder.decode("", ""))
            return false
        }
        // Runs after the configuration gates: a load already in progress blocks a second request.
        if (loading) {
            StringDecoder.report(this, StringDecoder.decode("", ""))
            return false
        }
        // An ad that is already loaded also blocks reloading, so a ready ad is never replaced by
        // this path.
        if (isReady()) {
            StringDecoder.report(this, StringDecoder.decode("", ""))
            return false
        }
        return true
    }

    /**
     * Every branch shares the same placement order from AdHelper.getTestAdOrder(1); only the unit
     * id and the optional request items differ.
     */
    override fun createAdList(context: Context): ArrayList<*>? {
        val orderedPlacements = AdHelper.getTestAdOrder(1)
        // Width in pixels less the margin in pixels. For example, a 1080 px screen with dp_40
        // resolving to 120 px gives a cover width of 960.
        val coverSize = CoverSize(
            DeviceInfo.getScreenWidth(context) -
                context.getResources().getDimension(R.dimen.dp_40),
        )
        context.getResources().getDimension(R.dimen.dp_40)
        // Groups "A" and "B" pass only the unit id, the size and one banner item, and leave the
        // other slots null. "C" and any other group value, including null, fill every slot with
        // its own unit id and cover path.
        return when (AnalyticsPrefs.getTestGroup()) {
            "A" -> AdUtils.buildExitAppRequests(
                context,
                orderedPlacements,
                AdUnitId("R_N_Exit01_TestA"),
                coverSize,
                null,
                null,
                AdBannerItem("", 1),
                null,
                null,
                null,
                null,
            )

            "B" -> AdUtils.buildExitAppRequests(
                context,
                orderedPlacements,
                AdUnitId("R_N_Exit01_TestB"),
                coverSize,
                null,
                null,
                AdBannerItem("", 1),
                null,
                null,
                null,
                null,
            )

            "C" -> AdUtils.buildExitAppRequests(
                context,
                orderedPlacements,
                AdUnitId("R_N_Exit01_TestC"),
                coverSize,
                AdBannerItem("", 1),
                AdBannerItem("", 1),
                AdBannerItem("", 1),
                CoverInfo("/0000000000/placeholder/ad_unit_exit_c", 1),
                AdNativeItem("", 1),
                AdError("", 4),
                AdRequestParams("", 1),
            )

            else -> AdUtils.buildExitAppRequests(
                context,
                orderedPlacements,
                AdUnitId("R_N_Exit01"),
                coverSize,
                AdBannerItem("", 1),
                AdBannerItem("", 1),
                AdBannerItem("", 1),
                CoverInfo("/0000000000/placeholder/ad_unit_exit01_r", 1),
                AdNativeItem("", 1),
                AdError("", 4),
                AdRequestParams("", 1),
            )
        }
    }

    override fun getAdType(): String = StringDecoder.decode("", "")

    /**
     * True only when BillingFlags.isAdAllowed and isReady both hold. Each missing condition is
     * reported before false is returned, and readiness is checked only once billing allows ads.
     */
    override fun canShow(): Boolean {
        val hasSubscription = BillingFlags.isAdAllowed()
        if (!hasSubscription) {
            StringDecoder.report(this, StringDecoder.decode("", ""))
        }
        if (hasSubscription) {
            val ready = isReady()
            if (!ready) {
                StringDecoder.report(this, StringDecoder.decode("", ""))
            }
            if (ready) return true
        }
        return false
    }
}
