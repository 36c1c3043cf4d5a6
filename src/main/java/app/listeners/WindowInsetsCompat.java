/*
 * Holds static helpers over newer platform calls. They read display cutout insets from
 * WindowInsets, call toString on an ApplicationExitInfo, and query an SDK extension version.
 */
package app.listeners;

import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

public final class WindowInsetsCompat {

    public static void getDisplayCutoutInsets$annotations() {
    }

    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        // 128 is the display cutout inset type.
        return windowInsets.getInsets(128);
    }

    public static void logExitInfo(ApplicationExitInfo applicationExitInfo) {
        applicationExitInfo.toString();
    }

    public static void getExtensionVersion$annotations() {
    }

    public static int getExtensionVersion() {
        // Asks for the extension version reported for SDK level 31.
        return SdkExtensions.getExtensionVersion(31);
    }
}
