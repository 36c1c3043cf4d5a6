/*
 * Static wrappers over individual platform calls for foreground services, rendering, audio
 * attributes, window insets, accessibility timeouts and notification channels. Each passes its
 * arguments to one API, sometimes with fixed literal options, and keeps no state.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.hardware.HardwareBuffer;
import android.media.AudioAttributes;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

import voicerecorder.audiorecorder.voice.service.RecorderService;

public final class ApiHelperApi31 {
    public static void startForegroundService(RecorderService recorderService, Notification notification) {
        // Notification id 10000 is fixed, so a repeated call updates the same notification instead
        // of posting a second one. FOREGROUND_SERVICE_TYPE_MANIFEST requests the types declared
        // for this service in the manifest.
        recorderService.startForeground(10000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }

    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static void setTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        // The policy is a fixed literal; the caller's builder is changed in place and nothing is
        // returned.
        builder.setAllowedCapturePolicy(1);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager, int i) {
        // The caller supplies the default timeout in milliseconds; the content flags are fixed at
        // 3, and the returned value is the platform's recommendation.
        return accessibilityManager.getRecommendedTimeoutMillis(i, 3);
    }

    public static void disableBubbles(NotificationChannel notificationChannel) {
        notificationChannel.setAllowBubbles(false);
    }

    public static void configureChannel(NotificationChannel notificationChannel) {
        // Only turns bubbles off; no other channel settings are touched.
        disableBubbles(notificationChannel);
    }

    public static Bitmap wrapHardwareBuffer(HardwareBuffer hardwareBuffer) {
        // Passes a null color space, leaving that choice to the platform.
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        // Starts from an empty builder, in contrast to the copying builder in ApiFeatureHelper.
        return new WindowInsets.Builder();
    }
}
