// Stand-in for Play Billing: a purchase record (the billing stand-ins never hand one out: the app stays unpaid).
package com.android.billingclient.api;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException { c = new JSONObject(json); }

    public ArrayList<String> a() {
        ArrayList<String> list = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) list.add(ids.optString(i));
        else if (c.has("productId")) list.add(c.optString("productId"));
        return list;
    }

    public int b() { return c.optInt("purchaseState", 1) == 4 ? 2 : 1; }

    public String c() { return c.optString("token", c.optString("purchaseToken")); }
}
