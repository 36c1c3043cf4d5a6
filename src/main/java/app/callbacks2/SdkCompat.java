/*
 * Static one-line forwarders to platform methods that exist only on newer Android releases. Each
 * passes its arguments straight through and returns the platform's result. No method checks the
 * API level, so callers must do that before calling.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Choreographer;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.bytedance.sdk.openadsdk.activity.TTBaseActivity;
import com.facebook.ads.AudienceNetworkActivity;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.anim.DurationScaleListener;
import app.audio.chunk.AudioEntity;

// Thin wrappers around newer platform APIs.
public final class SdkCompat {
    /**
     * Uses the PackageInfoFlags overload, which throws NameNotFoundException when the package is
     * not installed.
     */
    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTextSuggestionsAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    public static OnBackInvokedDispatcher getBackDispatcher(TTBaseActivity tTBaseActivity) {
        return tTBaseActivity.getOnBackInvokedDispatcher();
    }

    public static String urlEncode(String text, Charset charset) {
        // The Charset overload avoids the checked UnsupportedEncodingException of the form that
        // takes a charset name.
        return URLEncoder.encode(text, charset);
    }

    public static ArrayList getParcelableList(Bundle bundle, String str) {
        // Uses the typed overload, which reads the list as AudioEntity elements.
        return bundle.getParcelableArrayList(str, AudioEntity.class);
    }

    public static List getAudioDevices(AudioManager audioManager, AudioAttributes audioAttributes) {
        return audioManager.getAudioDevicesForAttributes(audioAttributes);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, AudienceNetworkActivity.b backCallback) {
        // Priority 0 is OnBackInvokedDispatcher.PRIORITY_DEFAULT.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, backCallback);
    }

    public static boolean unregisterDurationScaleListener(DurationScaleListener durationScaleListener) {
        // Returns true when the listener was registered and has now been removed.
        return ValueAnimator.unregisterDurationScaleChangeListener(durationScaleListener);
    }

    public static void unregisterBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
    }

    public static void removeVsyncCallback(Choreographer choreographer, Choreographer.VsyncCallback vsyncCallback) {
        choreographer.removeVsyncCallback(vsyncCallback);
    }
}
