package model;

import org.json.JSONObject;

public class AdConfig2 {
    public JSONObject json = new JSONObject();
    public int code;
}
