/*
 * Turns a billing Purchase into a receipt, encrypts it, posts it to a server and maps the
 * decrypted JSON reply onto BillingFlags.plan. Network and parsing run on the caller's dispatcher,
 * and only the final plan update switches to Main. A null receipt sets the plan to FREE, while
 * exceptions leave it unchanged.
 */
package app.subscribe

import app.dispatch.CallbackDispatcher
import app.support.AdHelper
import com.android.billingclient.api.Purchase
import app.crypto.DataCipher.decrypt
import app.crypto.DataCipher.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import strings.StringDecoder
import java.net.URLEncoder
import voicerecorder.audiorecorder.voice.App

suspend fun requestSubscriptionStateFromServer(
    purchase: Purchase,
    app: App,
    listener: CallbackDispatcher
) {

    // A serialization exception returns without logging or touching the plan, unlike a null
    // receipt, which sets FREE.
    val receipt = try {
        IapPurchaseUtil.purchaseToJson(purchase)
    } catch (e: Exception) {
        return
    }
    try {
        if (receipt == null) {
            IapPurchaseUtil.logIapSubscription(StringDecoder.decode("", ""))
            BillingFlags.plan = PlanType.FREE
            return
        }
        IapPurchaseUtil.logIapSubscription(receipt)
        val encrypt = encrypt(app, receipt)
        // The encrypted receipt is URL-encoded so it can travel as the data form field in params.
        val encode = URLEncoder.encode(encrypt, StringDecoder.decode("", ""))
        val modetype = 1
        val params =
            "modetype=" + modetype + "&data=" + encode + "&pkg=" + app.packageName + "&version=1.3.6.1"
        val encodeChunk =
            AdHelper.postRequest(
                app,
                StringDecoder.decode("", ""),
                params
            )
        IapPurchaseUtil.logIapSubscription("responseData: $encodeChunk")
        // A null response makes the !! throw, which the outer catch absorbs, leaving the plan as
        // it was.
        val decrypt = decrypt(app, encodeChunk!!)
        IapPurchaseUtil.logIapSubscription(decrypt)
        val jsonObject = JSONObject(decrypt)
        // A missing status defaults to -1, so only an explicit 200 changes the plan; any other
        // status keeps it.
        val status = jsonObject.optInt(StringDecoder.decode("", ""), -1)
        withContext(Dispatchers.Main) {
            if (status == 200) {
                val data = jsonObject.optJSONObject(StringDecoder.decode("", ""))
                if (data == null) {
                    IapPurchaseUtil.logIapSubscription(StringDecoder.decode("", ""))
                    BillingFlags.plan = PlanType.FREE
                    return@withContext
                }
                val planType = data.optInt(StringDecoder.decode("", ""), 0)
                // Plan type 1 gives TRIAL when the trial field equals 1, otherwise PAID; for
                // example, 1 with a trial value of 0 gives PAID. Any other value, or a missing
                // one, gives FREE.
                when (planType) {
                    0 -> {
                        BillingFlags.plan = PlanType.FREE
                    }
                    1 -> {
                        val isTrial = data.optInt(StringDecoder.decode("", ""), 0) == 1
                        BillingFlags.plan = if (isTrial) PlanType.TRIAL else PlanType.PAID
                    }
                    else -> {
                        BillingFlags.plan = PlanType.FREE
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Request or parse failures leave the current plan unchanged
    }
}
