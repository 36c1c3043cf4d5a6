/*
 * Builds and holds the per-device permission guide state: the settings screens for background
 * protection, auto-start, usage access and general settings. applyRomConfig picks a parser from
 * the normalized manufacturer name, fills the item fields and posts ready as true.
 * fetchPermissionData sends device details over HTTP and validates the response. It then caches
 * the response Base64-encoded in PermissionPrefs with the fetch time and applies it. showGuide
 * acts on protectItem, so it does nothing until applyRomConfig has run. It either opens
 * AppGuideActivity or launches the item's settings intent directly, reporting through LiveData.
 */
package permission;

import android.guide.AppGuideActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;

import app.adapter.BundleCueDecoder;
import app.util.AdSupportUtil;
import model.AdConfig2;
import report.ReportInfo;
import model.PermissionItem;
import model.PermissionRequestData;

import parser.AppGuideBaseParser;
import parser.HuaweiGuideParser;
import parser.InfinixSonyGuideParser;
import parser.LenovoXiaomiGuideParser;
import parser.MeizuZteGuideParser;
import parser.MotorolaGuideParser;
import parser.NokiaGuideParser;
import parser.OppoGuideParser;
import parser.SamsungGuideParser;
import parser.VivoGuideParser;

import format.Formatting;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ltd.sd.decode.Decoder;

public final class PermissionManager {
    public static PermissionManager instance;

    /**
     * Lazily creates the shared instance; the method is synchronized so concurrent first calls
     * create it once.
     */
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * LiveData.setValue is allowed only on the main thread, so off it the initial false is posted
     * instead. The manufacturer is resolved once here and reused by applyRomConfig and
     * openPermissionSettings.
     */
    public PermissionManager() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ready.setValue(Boolean.FALSE);
        } else {
            ready.postValue(Boolean.FALSE);
        }
        manufacturer = getManufacturer();
    }

    /**
     * Its presence decides whether fetched or cached text goes through Decoder.decodeStringServer
     * before parsing; nothing in this class assigns it.
     */
    public BundleCueDecoder config;
    public ReportInfo callback = null;
    public final String manufacturer;
    /**
     * The item showGuide acts on and hasPermissionItem checks; each applyRomConfig call replaces
     * it.
     */
    public PermissionItem protectItem;
    public PermissionItem autoStartItem;
    public PermissionItem usageAccessItem;
    public PermissionItem generalItem;
    public boolean localeFlag;
    public final MutableLiveData<Boolean> guideVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> guideType = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();
    /**
     * Posted true after fetched data is validated and stored, and false when the parsed code is
     * not 200. Nothing is posted when the request returns no text.
     */
    public static final MutableLiveData<Boolean> checkResult = new MutableLiveData<>();
    /**
     * Set by fetchPermissionData and copied into the item just before the guide activity opens.
     */
    public String language;

    public final void showGuide(Activity activity) {
        // Clears both values first so observers see only this call's outcome.
        guideVisible.postValue(null);
        guideType.postValue(null);
        PermissionItem item = protectItem;
        if (item != null) {
            // Status is reset to -1 on each call; the direct-settings path below changes it to
            // 100.
            item.status = -1;
            String.format("permissionType:%s, intentType:%d", new Object[]{item.type, item.intentType});
            TextUtils.isEmpty(item.target);
            boolean f;
            // For intentType -2, the in-app guide needs only a target. Otherwise the item must be
            // protect or auto-start (type 1 or 2) with a tag, plus an English locale when there is
            // no target, or guide support or an English locale when there is one. For example,
            // type 2 with a tag, an empty target and language "zh" gives false, so settings open
            // directly.
            if (item.intentType == -2) {
                f = !TextUtils.isEmpty(item.target);
            } else {
                f = (item.type == 1 || item.type == 2) && !TextUtils.isEmpty(item.tag)
                        && (TextUtils.isEmpty(item.target) ? isEnglishLocale()
                        : ChunkRecordListStateManagerV2.isGuideSupported(activity) || isEnglishLocale());
            }
            if (f) {
                // The guide needs a working WebView
                try {
                    // If obtaining the CookieManager throws, an intentType -2 item returns without
                    // any fallback, while other types drop to opening settings directly.
                    CookieManager.getInstance();
                } catch (Exception unused) {
                    if (item.intentType == -2) {
                        return;
                    }
                    f = false;
                }
            }
            if (f) {
                item.language = language;
                int guideState = AppGuideActivity.state;
                Intent intent = new Intent(activity, AppGuideActivity.class);
                // The item travels as an intent extra, so PermissionItem must be Parcelable or
                // Serializable.
                intent.putExtra("permissionIntent", item);
                activity.startActivity(intent);
                guideVisible.postValue(Boolean.TRUE);
            } else {
                // The applied flag for type 1 or 2 is committed before the intent is tried, so it
                // stays set even if the launch fails.
                item.status = 100;
                if (item.type == 1) {
                    try {
                        SharedPreferences.Editor editor = PermissionPrefs.getInstance().getPrefs(activity).edit();
                        editor.putBoolean("has_apply_protect_permission", true);
                        editor.commit();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else if (item.type == 2) {
                    try {
                        SharedPreferences.Editor editor = PermissionPrefs.getInstance().getPrefs(activity).edit();
                        editor.putBoolean("has_apply_auto_permission", true);
                        editor.commit();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                guideVisible.postValue(Boolean.FALSE);
                try {
                    Intent intent = item.intent;
                    if (intent != null) {
                        TextUtils.equals("android.settings.SETTINGS", intent.getAction());
                    }
                    // A negative request code means no result is delivered back. Any launch
                    // exception falls back to openPermissionSettings.
                    activity.startActivityForResult(item.intent, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                    openPermissionSettings(activity, item);
                }
            }
        }
    }

    public Long lastCheckTime;

    /**
     * Memoizes the stored time, and a failed read caches 0. fetchPermissionData overwrites this
     * cache directly, so later calls do not reread preferences.
     */
    public final long getLastCheckTime(Context appContext) {
        if (lastCheckTime == null) {
            long time = 0L;
            try {
                time = PermissionPrefs.getInstance().getPrefs(appContext).getLong("last_check_time", 0L);
            } catch (Exception unused) {
            }
            lastCheckTime = time;
        }
        return lastCheckTime;
    }

    public static final List<String> options = Arrays.asList("全部下载", "只有自启", "只有电池优化", "电池优化+下载自启", "电池优化+直跳自启", "关闭");

    /**
     * Blocking network call that also records the language used by showGuide and isEnglishLocale.
     * On the main thread the platform throws for network access, and the catch below would leave
     * pid empty.
     */
    public final void fetchPermissionData(final Context appContext, final String language) {
        this.language = language;
        String decoded = null;
        String c = appContext.getPackageName();
        PermissionRequestData body = new PermissionRequestData();
        body.packageName = c;
        body.language = language;

        String d;
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // Resolves the default home app. When no default is chosen, the system resolver in
            // package "android" comes back, so the launcher is reported as null.
            ResolveInfo resolveInfo = appContext.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null && !activityInfo.packageName.equals("android")) {
                d = resolveInfo.activityInfo.packageName;
            } else {
                d = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            d = null;
        }
        body.launcherPackage = d;

        body.locale = getLocaleString();
        String pid = "";
        body.sdkInt = Formatting.appendNumber(Build.VERSION.SDK_INT, "", new StringBuilder());
        body.manufacturer = getInstance().getManufacturer();
        String l = Build.DEVICE;
        // Lowercasing with the English locale avoids locale-specific case rules such as the
        // Turkish dotless i.
        body.device = TextUtils.isEmpty(l) ? "" : l.toLowerCase(Locale.ENGLISH);

        int versionCode;
        try {
            versionCode = appContext.getPackageManager().getPackageInfo(c, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 0;
        }
        body.versionCode = Formatting.appendNumber(versionCode, "", new StringBuilder());

        String a = "https://api.example";
        if (appContext != null) {
            if (!TextUtils.isEmpty(a)) {
                HttpURLConnection httpURLConnection = null;
                InputStreamReader inputStreamReader = null;
                try {
                    // The request data is sent as a path segment
                    httpURLConnection = (HttpURLConnection) new URL(a + "/" + body).openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // Connect and read each wait up to 10 seconds, so a stalled server can block
                    // the caller for well over 10 seconds.
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    // A non-200 response leaves pid empty, and the method then returns without
                    // posting checkResult.
                    if (httpURLConnection.getResponseCode() == 200) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        inputStreamReader = new InputStreamReader(inputStream);
                        char[] cArr = new char[2048];
                        StringBuffer stringBuffer = new StringBuffer();
                        while (true) {
                            int read = inputStreamReader.read(cArr);
                            if (read == -1) {
                                break;
                            }
                            stringBuffer.append(cArr, 0, read);
                        }
                        pid = stringBuffer.toString();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                } finally {
                    try {
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            pid = null;
        }
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        // As in PermissionCheckTask, the text is decoded only when config is set and Decoder.a is
        // true; with config set otherwise, decoded stays null.
        if (config != null) {
            try {
                if (Decoder.a) {
                    decoded = Decoder.decodeStringServer(pid);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            decoded = pid;
        }
        AdConfig2 result = AdSupportUtil.parseAdConfig(appContext, decoded);
        // Only a response whose parsed code is 200 is cached. The raw, undecoded response is
        // Base64-encoded, matching the decode order PermissionCheckTask uses when reading it back.
        if (result.code == 200) {
            try {
                pid = Base64.encodeToString(pid.getBytes(), Base64.DEFAULT);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            PermissionPrefs.getInstance().saveString(appContext, "sp_permission_data", pid);
            long currentLastFetchTime = System.currentTimeMillis();
            // Updating the in-memory value too keeps getLastCheckTime current, so a second daily
            // check on the same day returns early.
            lastCheckTime = currentLastFetchTime;
            try {
                SharedPreferences.Editor editor = PermissionPrefs.getInstance().getPrefs(appContext).edit();
                editor.putLong("last_check_time", currentLastFetchTime);
                editor.commit();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            checkResult.postValue(Boolean.TRUE);
            applyRomConfig(appContext, result);
        } else {
            checkResult.postValue(Boolean.FALSE);
        }
    }

    public final boolean isEnglishLocale() {
        return localeFlag && TextUtils.equals("en", language);
    }

    /**
     * Uses Build.BRAND when the manufacturer reads "unknown", then lowercases with the English
     * locale and folds sub-brands. realme and oneplus become oppo; blackshark, poco and redmi
     * become xiaomi; any name containing hmd becomes nokia; infinix, tecno or itel become infinix;
     * honor becomes huawei. The first two groups need exact matches, the others substrings, so
     * "hmd global" becomes "nokia".
     */
    public final String getManufacturer() {
        String str = Build.MANUFACTURER;
        if ("unknown".equals(str)) {
            str = Build.BRAND;
        }
        String a;
        if (TextUtils.isEmpty(str)) {
            a = "";
        } else {
            a = str.toLowerCase(Locale.ENGLISH);
        }
        // Sub-brands share the ROM of their parent brand
        if (!TextUtils.equals("realme", a) && !TextUtils.equals("oneplus", a)) {
            if (!TextUtils.equals("blackshark", a) && !TextUtils.equals("poco", a) && !TextUtils.equals("redmi", a)) {
                if (a.contains("hmd")) {
                    a = "nokia";
                } else if (!a.contains("infinix") && !a.contains("tecno") && !a.contains("itel")) {
                    if (TextUtils.equals("honor", a)) {
                        a = "huawei";
                    }
                } else {
                    a = "infinix";
                }
            } else {
                a = "xiaomi";
            }
        } else {
            a = "oppo";
        }
        "master_manufacture:".concat(a);
        return a;
    }

    public final boolean hasProtectItemPending() {
        // True only when a usable protect item exists and its intentType is -1.
        return hasPermissionItem() && protectItem.intentType == -1;
    }

    /**
     * Returns true when there is no context or no usable protect item, so nothing to request
     * counts as granted. Otherwise it is true only if PowerManager reports the app exempt from
     * battery optimization, and any error gives false.
     */
    public final boolean isBatteryOptimizeIgnored(Context appContext) {
        if (appContext != null && hasPermissionItem()) {
            try {
                // "power" is the value of Context.POWER_SERVICE.
                PowerManager powerManager = (PowerManager) appContext.getApplicationContext().getSystemService("power");
                if (powerManager != null
                        && powerManager.isIgnoringBatteryOptimizations(appContext.getApplicationContext().getPackageName())) {
                    return true;
                }
            } catch (Exception unused) {
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the system-wide locale rather than the app's, and any failure falls back to English.
     * Chinese, Portuguese, Indonesian (legacy code "in") and Bengali get the country appended, so
     * zh with CN gives "zh_CN" while fr stays "fr".
     */
    public static String getLocaleString() {
        String language = "en";
        Locale locale;
        try {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } catch (Throwable th) {
            th.printStackTrace();
            locale = Locale.ENGLISH;
        }
        try {
            language = locale.getLanguage();
            if (TextUtils.equals("zh", locale.getLanguage()) || TextUtils.equals("pt", locale.getLanguage())
                    || TextUtils.equals("in", locale.getLanguage()) || TextUtils.equals("bn", locale.getLanguage())) {
                language = language + "_" + locale.getCountry();
            }
        } catch (Exception unused) {
        }
        return language;
    }

    /**
     * isRequired and isGranted below are plain aliases of hasPermissionItem and
     * isBatteryOptimizeIgnored.
     */
    public final boolean isRequired() {
        return hasPermissionItem();
    }

    public final boolean isGranted(Context appContext) {
        return isBatteryOptimizeIgnored(appContext);
    }

    /**
     * An item is usable when it has an intent to launch or a non-empty target for the guide.
     */
    public final boolean hasPermissionItem() {
        PermissionItem item = this.protectItem;
        return item != null && (item.intent != null || !TextUtils.isEmpty(item.target));
    }

    /**
     * Chooses a parser by the cached manufacturer name. Unknown names, and parsers whose matches()
     * returns false, both get the base AppGuideBaseParser, so a parser is always present. Posting
     * ready as true at the end tells observers the items have been replaced.
     */
    public final void applyRomConfig(Context appContext, AdConfig2 config) {
        int i2 = 0;
        if (appContext == null) {
            return;
        }
        String manufacturer = this.manufacturer;
        AppGuideBaseParser tVar;
        switch (manufacturer) {
            case "huawei": {
                HuaweiGuideParser huaweiParser = new HuaweiGuideParser(config);
                // Reads the EMUI version property, e.g. "EmotionUI_10.1.0". The text after the
                // 10-character prefix is split on dots and its first part parsed, giving 10. A
                // missing prefix or a bad number leaves romVersion at 0.
                String b = ChunkRecordListStateManagerV2.getSystemProperty("ro.build.version.emui");
                int index = b.indexOf("EmotionUI_");
                if (index >= 0) {
                    int start = index + 10;
                    if (start < b.length()) {
                        try {
                            i2 = (int) Float.parseFloat(b.substring(start).split("\\.")[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                huaweiParser.romVersion = i2;
                tVar = huaweiParser;
                break;
            }
            case "lenovo":
                tVar = new LenovoXiaomiGuideParser(config, 0);
                break;
            case "xiaomi":
                tVar = new LenovoXiaomiGuideParser(config, 1);
                break;
            case "motorola":
                tVar = new MotorolaGuideParser(config);
                break;
            case "zte":
                tVar = new MeizuZteGuideParser(config, 1);
                break;
            case "oppo": {
                OppoGuideParser oppoParser = new OppoGuideParser(config);
                tVar = oppoParser;
                oppoParser.romVersion = 0;
                break;
            }
            case "sony":
                tVar = new InfinixSonyGuideParser(config, 1);
                break;
            case "vivo":
                tVar = new VivoGuideParser(config);
                break;
            case "meizu":
                tVar = new MeizuZteGuideParser(config, 0);
                break;
            case "nokia":
                tVar = new NokiaGuideParser(config);
                break;
            case "samsung":
                tVar = new SamsungGuideParser(config);
                break;
            case "infinix":
                tVar = new InfinixSonyGuideParser(config, 0);
                break;
            default:
                tVar = null;
                break;
        }
        if (tVar == null || !tVar.matches(appContext)) {
            tVar = new AppGuideBaseParser(config);
        }
        // The usage-access item does not depend on the parser. It gets an intent only if that
        // settings screen resolves, and the intent then carries a package: URI for this app.
        PermissionItem usageItem = new PermissionItem(3);
        Intent usageIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        if (ChunkRecordListStateManagerV2.isIntentAvailable(appContext, usageIntent)) {
            usageItem.intent = usageIntent;
        }
        Intent intent = usageItem.intent;
        if (intent != null) {
            intent.setData(Uri.parse("package:" + appContext.getPackageName()));
        }
        usageAccessItem = usageItem;
        generalItem = tVar.getGeneralItem(appContext);
        protectItem = tVar.getProtectItem(appContext);
        autoStartItem = tVar.getAutoStartItem(appContext);
        PermissionItem protect = protectItem;
        if (protect != null) {
            String.format("Protect, intentType:%d, tag:%s", Integer.valueOf(protect.intentType), protectItem.tag);
        }
        PermissionItem autoStart = autoStartItem;
        if (autoStart != null) {
            String.format("AutoStart, intentType:%d, tag:%s", Integer.valueOf(autoStart.intentType), autoStartItem.tag);
        }
        ready.postValue(Boolean.TRUE);
    }

    /**
     * Fallback launcher used when an item's own intent fails. For auto-start (type 2) on huawei or
     * vivo, it opens a vendor settings screen if one resolves and returns true even when none
     * does. For usage access (type 3) it opens the standard screen. Every other case, and any
     * exception, returns false.
     */
    public static boolean openPermissionSettings(Activity parent, PermissionItem item) {
        try {
            int type = item.type;
            if (type == 2) {
                if (TextUtils.equals("huawei", getInstance().manufacturer)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings",
                            "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                    if (ChunkRecordListStateManagerV2.isIntentAvailable(parent, intent)) {
                        parent.startActivity(intent);
                    }
                    return true;
                }
                if (TextUtils.equals("vivo", getInstance().manufacturer)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                    // The vivo screen receives this app's package name under the "packagename"
                    // extra.
                    intent.putExtra("packagename", parent.getApplication().getPackageName());
                    if (ChunkRecordListStateManagerV2.isIntentAvailable(parent, intent)) {
                        parent.startActivity(intent);
                    }
                    return true;
                }
            } else if (type == 3) {
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                if (!ChunkRecordListStateManagerV2.isIntentAvailable(parent, intent)) {
                    intent = null;
                }
                if (ChunkRecordListStateManagerV2.isIntentAvailable(parent, intent)) {
                    parent.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
