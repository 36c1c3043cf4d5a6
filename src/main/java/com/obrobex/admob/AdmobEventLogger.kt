/*
 * Builds one analytics bundle for each paid impression and hands it to AnalyticsPrefs.
 */
package com.obrobex.admob

import analytics.AnalyticsPrefs
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdValue

/** Reports an AdMob impression's paid event to analytics, with its unit, response, format and placement. */
object AdmobEventLogger {
    @JvmStatic
    fun logPaidEvent(context: Context, adValue: AdValue, adUnitId: String, responseId: String?, format: String, placement: String?) {
        val params = Bundle()
        params.putString("ad_unit_name", adUnitId)
        params.putString("ad_format", format)
        // A null placement or response id goes into the bundle as a null string entry.
        params.putString("placement", placement)
        params.putString("response_id", responseId)
        // AdMob reports micros, so 2_500_000 becomes 2.5 in the stated currency.
        params.putDouble("value", adValue.valueMicros / 1_000_000.0)
        params.putString("currency", adValue.currencyCode)
        AnalyticsPrefs.logEvent(context, "ad_impression", params, true)
    }
}
