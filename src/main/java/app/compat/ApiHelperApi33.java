/*
 * Static wrappers around individual platform calls, several with fixed arguments: a
 * foreground-service start, audio capture and track options, a codec performance point, a render
 * request flag, a window contrast setting and saving styleable attribute data for a
 * CoordinatorLayout. None keeps state.
 */
package app.compat;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.HardwareRenderer;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.service.BaseMediaService;

import voicerecorder.audiorecorder.voice.R;

public final class ApiHelperApi33 {
    public static void startForegroundService(BaseMediaService baseMediaService, Notification notification) {
        // Uses notification id 30000, which differs from the 10000 used for RecorderService, so
        // the two services' notifications do not replace each other.
        baseMediaService.startForeground(30000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }

    public static AudioPlaybackCaptureConfiguration.Builder addMediaUsageMatch(AudioPlaybackCaptureConfiguration.Builder builder) {
        // The usage value is a fixed literal; the same builder is returned for chaining.
        return builder.addMatchingUsage(14);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createHdPerformancePoint() {
        // Arguments are width 1280, height 720 and 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static HardwareRenderer.FrameRenderRequest waitForPresent(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        // Returns the same request so callers can keep chaining.
        return frameRenderRequest.setWaitForPresent(true);
    }

    public static void disableOffloadedPlayback(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void saveCoordinatorStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // R.attr.coordinatorLayoutStyle is passed as the default style attribute, and 0 as the
        // default style resource, meaning none.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }
}
