// Stand-in for Firebase Remote Config (an obfuscated SDK internal): a config container; none is ever fetched here.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

public class b_2 {
    public JSONObject c = new JSONObject();
    public JSONArray d = new JSONArray();
}
