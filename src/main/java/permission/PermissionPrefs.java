/*
 * Gives the permission module one shared, lazily opened private SharedPreferences file. It holds
 * the cached config, the last fetch time and the applied flags.
 */
package permission;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionPrefs {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile PermissionPrefs instance;

    public static PermissionPrefs getInstance() {
        if (instance == null) {
            synchronized (PermissionPrefs.class) {
                if (instance == null) {
                    instance = new PermissionPrefs();
                }
            }
        }
        return instance;
    }

    public SharedPreferences prefs;

    /**
     * Opens the file once and caches it; synchronized so concurrent first calls open it only once.
     */
    public final synchronized SharedPreferences getPrefs(Context appContext) {
        try {
            if (prefs == null) {
                prefs = appContext.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            if (prefs == null) {
                prefs = appContext.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    /**
     * 保存字符串
     */
    public final void saveString(Context appContext, String key, String value) {
        try {
            SharedPreferences.Editor editor = getPrefs(appContext).edit();
            // A null value is stored as an empty string; commit writes synchronously and blocks
            // the caller until the write finishes.
            editor.putString(key, value == null ? "" : value);
            editor.commit();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
