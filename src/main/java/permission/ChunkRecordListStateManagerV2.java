/*
 * Static helpers for a guide flow: reading a system property by reflection, checking that an
 * intent resolves to an activity, and checking that an activity is still usable.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ChunkRecordListStateManagerV2 {
    public static String getSystemProperty(String name) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection. Any
            // failure or null value yields an empty string.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null context or intent gives false. Otherwise the intent counts as available when at
        // least one activity matches it.
        return context != null && intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isGuideSupported(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
