/*
 * Loads the cached permission guide config from preferences, or a bundled asset when nothing is
 * cached, and hands the parsed result to PermissionManager.applyRomConfig so guide items exist
 * before any network call. It then may store the report callback. When a daily check is requested,
 * it asks the manager to fetch fresh data at most once per calendar day unless forced. A validated
 * fetch is written back under the same preference key, so the next run reads it in the first
 * branch.
 */
package permission;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import ltd.sd.decode.Decoder;

import org.json.JSONObject;

import app.util.AdSupportUtil;
import model.AdConfig2;
import report.ReportInfo;

/**
 * Captures everything run() needs at construction; the fields are final, so the task's inputs
 * cannot change between creation and execution.
 */
public final class PermissionCheckTask implements Runnable {
    public final PermissionManager manager;
    public final Context context;
    public final ReportInfo callback;
    /**
     * When true, run() ends by deciding whether a network fetch is due; forceCheck matters only in
     * that case.
     */
    public final boolean dailyCheck;
    public final boolean forceCheck;
    /**
     * Passed to fetchPermissionData as its language argument, which the manager stores and also
     * sends in the request.
     */
    public final String brand;

    public PermissionCheckTask(PermissionManager manager, Context context, ReportInfo callback, boolean dailyCheck, boolean forceCheck, String brand) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.dailyCheck = dailyCheck;
        this.forceCheck = forceCheck;
        this.brand = brand;
    }

    @Override
    public final void run() {
        PermissionManager manager = this.manager;
        PermissionPrefs permissionPrefs = PermissionPrefs.getInstance();
        Context context = this.context;
        String encode = "";
        try {
            // A missing key or a failing preferences read leaves encode empty, which leads to the
            // asset fallback below.
            encode = permissionPrefs.getPrefs(context).getString("sp_permission_data", "");
        } catch (Exception unused) {
        }
        String decoded = null;
        String str;
        try {
            // Decoding an empty string gives an empty array, so str becomes empty rather than
            // null; a malformed value throws and sets str to null. Both go to the fallback branch.
            str = new String(Base64.decode(encode, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        if (!TextUtils.isEmpty(str)) {
            // With a config present, the cached text goes through a second decoding step, and
            // decoded stays null if Decoder.a is false or decoding throws. Without a config, the
            // Base64-decoded text is parsed as it is.
            if (manager.config != null) {
                try {
                    if (Decoder.a) {
                        decoded = Decoder.decodeStringServer(str);
                    }
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
                str = decoded;
            }
            manager.applyRomConfig(context, AdSupportUtil.parseAdConfig(context, str));
        } else {
            if (manager.config != null) {
                // Ensures AdContainer.instance exists before the fallback data is read, creating
                // it under the class lock so concurrent callers build only one.
                synchronized (AdContainer.class) {
                    if (AdContainer.instance == null) {
                        AdContainer.instance = new AdContainer();
                    }
                }
                // Bundled fallback data shipped in the assets
                String assetText = "";
                try {
                    InputStream open = context.getResources().getAssets().open("permission");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] bArr = new byte[1024];
                    try {
                        // Copies the asset in 1024-byte chunks until read returns -1; an
                        // IOException mid-copy keeps the bytes already written.
                        while (true) {
                            int read = open.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(bArr, 0, read);
                        }
                        byteArrayOutputStream.close();
                        open.close();
                    } catch (IOException unused) {
                    }
                    // Converts the bytes with the platform default charset.
                    assetText = byteArrayOutputStream.toString();
                } catch (Exception unused2) {
                }
                // An empty or unreadable asset yields an empty decoded string, which makes the
                // JSONObject constructor throw and leaves arrVar at its defaults.
                if (!TextUtils.isEmpty(assetText)) {
                    try {
                        if (Decoder.a) {
                            decoded = Decoder.decodeStringServer(assetText);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    decoded = "";
                }
            } else {
                decoded = "";
            }
            // The fallback JSON is an object keyed by manufacturer, and only the entry matching
            // getManufacturer() case-insensitively is applied. For example, a key "Xiaomi" matches
            // a device reporting "redmi". If nothing matches, the empty AdConfig2 still goes to
            // applyRomConfig.
            AdConfig2 arrVar = new AdConfig2();
            try {
                JSONObject jSONObject = new JSONObject(decoded);
                Iterator<String> keys = jSONObject.keys();
                String lowerCase = PermissionManager.getInstance().getManufacturer().toLowerCase();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (TextUtils.equals(next.toLowerCase(), lowerCase)) {
                        AdSupportUtil.applyAdConfig(context, arrVar, jSONObject.getJSONObject(next));
                        break;
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            manager.applyRomConfig(context, arrVar);
        }
        // The callback is kept only when localeFlag is set and the stored language is "en".
        if (manager.isEnglishLocale()) {
            manager.callback = callback;
        }
        if (dailyCheck) {
            long lastCheck = manager.getLastCheckTime(context);
            new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastCheck));
            if (!forceCheck) {
                // Dates are compared as yyyy-MM-dd strings in the default time zone, so checks at
                // 23:59 and 00:01 count as different days. A lastCheck of 0 (never fetched)
                // formats to a date around 1970 and never equals today.
                long currentTimeMillis = System.currentTimeMillis();
                // Only one fetch per calendar day unless forced
                if (TextUtils.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentTimeMillis)),
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastCheck)))) {
                    return;
                }
            }
            // Runs the network request synchronously on the calling thread.
            manager.fetchPermissionData(context, brand);
        }
    }
}
