/*
 * Sends a report of a completed purchase to a server and logs whether the server accepted it. A
 * JSON body is built from the purchase, BillingFlags.subscriptionInfo, advertising data and the
 * install time, then encrypted, URL-encoded and posted as a joined parameter string. The reply is
 * decrypted and parsed as JSON, and a code of 200 counts as success. Every Exception is caught and
 * logged, so the caller gets no sign of failure.
 */
package app.subscribe

import app.common.StringDecoder
import app.adapter.BundleCueDecoder
import app.crypto.DataCipher
import app.tasks.SwitchFunction1C
import app.support.AdHelper
import app.text.TextUtil
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.NSM
import voicerecorder.audiorecorder.voice.util.LogUtils2
import com.android.billingclient.api.Purchase
import android.text.TextUtils
import java.net.URLEncoder
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * It is a suspend function because the advertising id lookup below switches to the IO dispatcher.
 */
suspend fun sendDataToKpi(context: App, purchase: Purchase) {
    try {
        LogUtils2.log(StringDecoder.decode("", ""))
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The Android JSONObject.put call drops a key when its value is null, so a missing
        // subscriptionInfo leaves these fields out of the body.
        jsonObject.put(StringDecoder.decode("", ""), BillingFlags.subscriptionInfo?.tag)
        jsonObject.put(StringDecoder.decode("", ""), purchase.c())
        // takeIf turns an empty order id into null, so the key is left out instead of being sent
        // empty.
        jsonObject.put(
            StringDecoder.decode("", ""),
            purchase.c.optString("orderId").takeIf { !TextUtils.isEmpty(it) })
        jsonObject.put(StringDecoder.decode("", ""), BillingFlags.loadAdvertisingInfo(context))
        jsonObject.put(StringDecoder.decode("", ""), BillingFlags.subscriptionInfo?.id)
        jsonObject.put(StringDecoder.decode("", ""), BillingFlags.subscriptionInfo?.code)
        jsonObject.put(StringDecoder.decode("", ""), 0)
        jsonObject.put(StringDecoder.decode("", ""), BillingFlags.subscriptionInfo?.term)
        jsonObject.put(
            StringDecoder.decode("", ""), TextUtil.combine(StringDecoder.decode("", ""),
                StringDecoder.decode("", "")))
        jsonObject.put(StringDecoder.decode("", ""), "")
        // Suspends until advertisingId returns on the IO dispatcher.
        jsonObject.put(StringDecoder.decode("", ""), withContext(Dispatchers.IO) { advertisingId(context) })
        jsonObject.put(StringDecoder.decode("", ""), "")
        // This is integer division, so a value of 1234567 becomes 1234.
        jsonObject.put(StringDecoder.decode("", ""), NSM.getInstallTime() / 1000)
        val body = jsonObject.toString()
        // The body is logged in plain form before it is encrypted.
        LogUtils2.log("subscribe data: $body")
        // The encrypted body is URL-encoded so it can sit inside the joined parameter string.
        val log = URLEncoder.encode(DataCipher.encrypt(context, body), StringDecoder.decode("", ""))
        // Iteration order in a HashMap is unspecified, so the parameters may not be joined in
        // insertion order.
        val paramMap: MutableMap<String, String> = HashMap()
        paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        paramMap[StringDecoder.decode("", "")] = 1.toString()
        paramMap[StringDecoder.decode("", "")] = log
        paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")

        // Each entry is turned into text by SwitchFunction1C(4), and the pieces are joined into
        // one body; the reply comes back encrypted.
        val encode = AdHelper.postRequest(
            context,
            StringDecoder.decode("", ""),
            paramMap.entries.joinToString(StringDecoder.decode("", ""), transform = SwitchFunction1C(4) as (Map.Entry<String, String>) -> CharSequence)
        )
        val data = DataCipher.decrypt(context, encode)
        val jsonObjectReceive = JSONObject(data)
        // A missing code yields -1, which falls through to the failure log.
        val code = jsonObjectReceive.optInt(StringDecoder.decode("", ""), -1)
        if (code == 200) {
            LogUtils2.log(StringDecoder.decode("", ""))
        } else {
            LogUtils2.log("send subscribe data to kpi fail, code = $code")
        }
    } catch (e: Exception) {
        // Invalid reply JSON also ends up here, because JSONObject throws JSONException when it
        // cannot parse the text.
        e.printStackTrace()
        BundleCueDecoder.logInfoMessage("send subscribe data to kpi fail, ", e.message, LogUtils2)
    }
}
