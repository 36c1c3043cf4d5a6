/*
 * Gives the default guide entries. matches accepts any context, and the general and protect
 * getters each build a fresh PermissionItem with a type code and a settings Intent aimed at this
 * package. The auto-start getter offers none.
 */
package parser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import model.AdConfig2;
import model.PermissionItem;

/** Guide items any device offers: the app's settings page and the battery-optimization exemption. */
public class AppGuideBaseParser {
    public final AdConfig2 config;

    public AppGuideBaseParser(AdConfig2 config) {
        this.config = config;
    }

    public boolean matches(Context context) {
        return true;
    }

    public PermissionItem getGeneralItem(Context context) {
        // Types 0 and 1 let callers tell the two items apart. The package: URI scopes the settings
        // page to this app.
        PermissionItem item = new PermissionItem(0);
        item.intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        return item;
    }

    public PermissionItem getProtectItem(Context context) {
        PermissionItem item = new PermissionItem(1);
        item.intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
        return item;
    }

    public PermissionItem getAutoStartItem(Context context) {
        // Null means there is no auto-start entry, so callers must check the result before using
        // it.
        return null;
    }
}
