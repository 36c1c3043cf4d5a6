package permission;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the app runs another build than at the last permission-guide check; remembers the current one. */
public final class VersionChecker {
    public static boolean isNewVersion(Context appContext) {
        int current;
        try {
            current = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return false;
        }
        SharedPreferences prefs = PermissionPrefs.getInstance().getPrefs(appContext);
        boolean changed = prefs.getInt("VersionCode", 0) != current;
        if (changed) {
            prefs.edit().putInt("VersionCode", current).apply();
        }
        return changed;
    }
}
