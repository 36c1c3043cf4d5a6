/*
 * Collects the app and device fields of a permission request and renders them through toString as
 * one JSON object string.
 */
package model;

import org.json.JSONObject;

public class PermissionRequestData {
    public String packageName;
    public String language;
    public String launcherPackage;
    public String locale;
    public String sdkInt;
    public String manufacturer;
    public String device;
    public String versionCode;

    @Override
    public String toString() {
        try {
            // JSONObject.put drops a key whose value is null, so unset fields are missing from the
            // output rather than written as null.
            return new JSONObject().put("packageName", packageName).put("language", language)
                    .put("launcherPackage", launcherPackage).put("locale", locale).put("sdkInt", sdkInt)
                    .put("manufacturer", manufacturer).put("device", device).put("versionCode", versionCode).toString();
        } catch (Exception e) {
            // On any exception the caller gets an empty string instead of JSON.
            return "";
        }
    }
}
