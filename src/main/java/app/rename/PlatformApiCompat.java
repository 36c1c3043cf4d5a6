/*
 * Static one-line bridges to newer Android platform APIs: media store write requests, window
 * insets and their animations, system bar appearance, process exit info, SDK extensions, media
 * route discovery and Bluetooth aliases. Each method forwards its arguments to one platform call
 * and returns the result, so callers reach these APIs through a single class.
 */
package app.rename;

import insets.ControllableInsetsListener;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.graphics.Insets;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.internal.ads.zzguf;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PlatformApiCompat {

    public static PendingIntent createWriteRequest(ContentResolver resolver, ArrayList uris) {
        // Returns a PendingIntent that asks the user for write access to the given URIs; the
        // caller must launch it for access to be granted.
        return MediaStore.createWriteRequest(resolver, uris);
    }

    public static void clearAppearance(WindowInsetsController controller) {
        // Passes 0 as the appearance and the current flags as the mask, which clears every system
        // bar appearance flag that is currently set.
        controller.setSystemBarsAppearance(0, controller.getSystemBarsAppearance());
    }

    public static WindowInsetsAnimation.Bounds newAnimationBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static InputStream exitTraceStream(ApplicationExitInfo info) throws IOException {
        return info.getTraceInputStream();
    }

    public static void removeInsetsListener(WindowInsetsController controller, ControllableInsetsListener listener) {
        controller.removeOnControllableInsetsChangedListener(listener);
    }

    public static AccessibilityNodeInfo.AccessibilityAction imeEnterAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static int statusBarsType() {
        return WindowInsets.Type.statusBars();
    }

    public static long exitInfoRss(ApplicationExitInfo info) {
        return info.getRss();
    }

    public static List processExitReasons(ActivityManager manager, String pkg) {
        // Requests exit records for the given package with pid 0, which matches any process, and
        // limits the result to at most 10 entries.
        return manager.getHistoricalProcessExitReasons(pkg, 0, 10);
    }

    public static Insets navigationInsets(WindowInsets insets) {
        return insets.getInsets(2);
    }

    public static long animationDurationMillis(WindowInsetsAnimation animation) {
        return animation.getDurationMillis();
    }

    public static int extensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(zzguf config) {
        // The config is passed as the builder's preferred features list, with active scanning
        // turned off.
        return new RouteDiscoveryPreference.Builder(config, false);
    }

    public static String bluetoothAlias(BluetoothDevice device) {
        return device.getAlias();
    }

    public static int displayCutoutType() {
        return WindowInsets.Type.displayCutout();
    }
}
