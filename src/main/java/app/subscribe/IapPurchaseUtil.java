/*
 * Helpers for purchase records that build a small JSON string from a billing Purchase and write
 * tagged log lines. purchaseToJson returns null unless a first list entry is found on the
 * purchase; otherwise it returns a three-field JSON object as text.
 */
package app.subscribe;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.billingclient.api.Purchase;

import StringLookup.StringDecoder;
import collections.CollectionUtils2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class IapPurchaseUtil {

    public static final IapPurchaseUtil INSTANCE;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        INSTANCE = new IapPurchaseUtil();
    }

    /**
     * The first list entry becomes one JSON field, next to the package name and another value read
     * from the purchase. With no entry, no object is built and null is returned, so callers must
     * handle null.
     */
    public static final String purchaseToJson(Purchase purchase) throws JSONException {
        ArrayList list = purchase.a();
        StringDecoder.decode("", "");
        String orderId = (String) CollectionUtils2.firstOrNull(list);
        String json = null;
        if (orderId != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""), purchase.c.optString("packageName"));
            jsonObject.put(StringDecoder.decode("", ""), orderId);
            jsonObject.put(StringDecoder.decode("", ""), purchase.c());
            json = jsonObject.toString();
        }
        return json;
    }

    /**
     * Every message gets the same fixed prefix, so these lines can be filtered together in the
     * log.
     */
    public static final void logIapSubscription(String message) {
        LogUtils2.logInfo("IapSubscription: " + message);
    }
}
