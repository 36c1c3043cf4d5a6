/*
 * Reacts to each finished page load in the guide activity's WebView. After an http page, it
 * cancels the activity's local-page fallback and sets the shared item's guideState to 1. After the
 * local guide page, it builds a parameter object and hands it to the page's setParams function,
 * then sets guideState to 10. The parameters come from the decoded "contents" asset JSON (colors,
 * localized texts, per-step data), with non-empty PermissionManager.callback values taking
 * precedence. Every call hides the progress bar and resets the WebView background to transparent.
 */
package android.guide;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import model.GuideTexts;
import model.PermissionItem;

import permission.AppNameFormatter;
import permission.GuideContentReader;
import permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ltd.sd.decode.Decoder;

import org.json.JSONObject;

public final class GuideWebViewClient extends WebViewClient {
    public final AppGuideActivity guideActivity;

    public GuideWebViewClient(AppGuideActivity appGuideActivity) {
        this.guideActivity = appGuideActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        AppGuideActivity appGuideActivity = this.guideActivity;
        // Hidden on every finished page, including the fallback and any page reached from a link.
        if (appGuideActivity.progressBar != null) {
            appGuideActivity.progressBar.setVisibility(8);
        }
        // The "http" prefix also matches https URLs; removing message 111 stops GuideHandler from
        // replacing the remote page that has just loaded.
        if (!TextUtils.isEmpty(str) && str.startsWith("http")) {
            appGuideActivity.handler.removeMessages(111);
            if (AppGuideActivity.getPermissionInfo(appGuideActivity) != null) {
                AppGuideActivity.getPermissionInfo(appGuideActivity).guideState = 1;
            }
        } else if (!TextUtils.isEmpty(str) && str.startsWith(appGuideActivity.guideUrl)) {
            PermissionManager permissionManager = PermissionManager.getInstance();
            // Stays "" when PermissionManager has no config, in which case parsing below fails and
            // every field except appName stays null unless callback supplies it.
            String content = "";
            if (permissionManager.config != null) {
                GuideContentReader contentReader;
                // Lazily creates the shared GuideContentReader under the class lock so concurrent
                // callers see one instance.
                synchronized (GuideContentReader.class) {
                    if (GuideContentReader.instance == null) {
                        GuideContentReader.instance = new GuideContentReader();
                    }
                    contentReader = GuideContentReader.instance;
                }
                contentReader.getClass();
                String decoded = null;
                String assetText = "";
                try {
                    // Copies the "contents" asset in 1024-byte chunks until read returns -1; an
                    // IOException mid-read keeps whatever was copied so far, and toString decodes
                    // with the platform default charset.
                    InputStream inputStream = appGuideActivity.getResources().getAssets().open("contents");
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    try {
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.close();
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                    assetText = outputStream.toString();
                } catch (Exception ignored) {
                }
                // content becomes the decoded text, or null when Decoder is unavailable or throws,
                // which also makes the JSON parse below fail.
                if (!TextUtils.isEmpty(assetText)) {
                    permissionManager.config.getClass();
                    try {
                        if (Decoder.available) {
                            decoded = Decoder.decodeStringServer(assetText);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    content = decoded;
                }
            }
            PermissionManager.getInstance().getClass();
            ApplicationInfo applicationInfo = appGuideActivity.getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            // labelRes 0 means the label has no string resource, so the literal nonLocalizedLabel
            // is used; either way the name passes through AppNameFormatter.format.
            String appName = AppNameFormatter.format(labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : appGuideActivity.getString(labelRes));
            PermissionItem permissionIntent = appGuideActivity.permissionInfo;
            String languageKey = permissionIntent.language;
            String stepKey = permissionIntent.tag;
            String title = null;
            String goSet = null;
            String done = null;
            String startColor = null;
            String endColor = null;
            String snColor = null;
            String data = null;
            try {
                // If content is not a valid JSON object, the constructor throws, and the catch
                // below leaves title, colors and data as null.
                JSONObject jSONObject = new JSONObject(content);
                startColor = jSONObject.optString("start_color");
                endColor = jSONObject.optString("end_color");
                snColor = jSONObject.optString("sn_color");
                JSONObject langTexts = jSONObject.optJSONObject("multi_langtext");
                // Texts are read from multi_langtext.<language>; a missing language entry leaves
                // title, goset and done null.
                if (langTexts != null && (langTexts = langTexts.optJSONObject(languageKey)) != null) {
                    title = langTexts.optString("title");
                    goSet = langTexts.optString("goset");
                    done = langTexts.optString("done");
                }
                // Step text is looked up as steps.<group>.<language>.<tag>, where group is
                // "autostart" for type 2 and "protectapp" for type 1; for example type 2, language
                // "en", tag "t1" reads steps.autostart.en.t1.
                JSONObject steps = jSONObject.optJSONObject("steps");
                if (steps != null) {
                    int type = permissionIntent.type;
                    if (type == 2) {
                        JSONObject autoStart = steps.optJSONObject("autostart");
                        if (autoStart != null && autoStart.has(languageKey)) {
                            JSONObject localized = autoStart.optJSONObject(languageKey);
                            if (!TextUtils.isEmpty(stepKey) && localized.has(stepKey)) {
                                data = localized.optString(stepKey);
                            }
                        }
                    } else if (type == 1) {
                        JSONObject protectApp = steps.optJSONObject("protectapp");
                        if (protectApp != null && protectApp.has(languageKey)) {
                            JSONObject localized = protectApp.optJSONObject(languageKey);
                            if (!TextUtils.isEmpty(stepKey) && localized.has(stepKey)) {
                                data = localized.optString(stepKey);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each non-empty callback field replaces the value found above; data has no override
            // and always comes from the asset.
            GuideTexts callback = PermissionManager.getInstance().callback;
            if (callback != null) {
                if (!TextUtils.isEmpty(callback.appName)) {
                    appName = callback.appName;
                }
                if (!TextUtils.isEmpty(callback.startColor)) {
                    startColor = callback.startColor;
                }
                if (!TextUtils.isEmpty(callback.endColor)) {
                    endColor = callback.endColor;
                }
                if (!TextUtils.isEmpty(callback.snColor)) {
                    snColor = callback.snColor;
                }
                if (!TextUtils.isEmpty(callback.title)) {
                    title = callback.title;
                }
                if (!TextUtils.isEmpty(callback.goSet)) {
                    goSet = callback.goSet;
                }
                if (!TextUtils.isEmpty(callback.done)) {
                    done = callback.done;
                }
            }
            // JSONObject.put with a null value removes the key, so fields that were never found
            // are simply absent from params.
            JSONObject params = new JSONObject();
            try {
                params.put("title", title);
                params.put("goset", goSet);
                params.put("done", done);
                params.put("app_name", appName);
                params.put("start_color", startColor);
                params.put("end_color", endColor);
                params.put("sn_color", snColor);
                params.put("data", data);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Pass the parameters as a properly escaped JavaScript string literal
            webView.evaluateJavascript("javascript:setParams(" + JSONObject.quote(params.toString()) + ")", null);
            // 10 marks that the local guide received its parameters, as opposed to 1 for a remote
            // page.
            if (AppGuideActivity.getPermissionInfo(appGuideActivity) != null) {
                AppGuideActivity.getPermissionInfo(appGuideActivity).guideState = 10;
            }
        }
        appGuideActivity.webView.setBackgroundColor(Color.parseColor("#00000000"));
    }
}
