/*
 * Passes the color resource and view straight to AppUtils.setBackgroundTint.
 */
package tint;

import android.view.View;

import permission.AppUtils;

public final class ViewTint {
    public static void setBackgroundTint(int colorRes, View view) {
        AppUtils.setBackgroundTint(colorRes, view);
    }
}
