/*
 * Static one-line helpers, each calling a single Android window, insets or audio API with either
 * fixed or passed-through arguments; none of them keeps state.
 */
package app.compat;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.view.Window;
import android.view.WindowInsets;

public final class ApiFeatureHelper {
    public static void enforceNavigationBarContrast(Window window) {
        // The value is hard-coded to true, so this helper cannot turn enforcement off.
        window.setNavigationBarContrastEnforced(true);
    }

    public static void setWindowInsetsStable(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static AudioPlaybackCaptureConfiguration.Builder createAudioPlaybackCaptureBuilder(MediaProjection mediaProjection) {
        // Returns an unbuilt builder; callers must still configure and build it.
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void doNothing() {}

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets windowInsets) {
        // Seeds the builder from an existing WindowInsets, unlike the no-argument builder in
        // ApiHelperApi31.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

}
