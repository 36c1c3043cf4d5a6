/*
 * Small media helpers: a clamped progress percentage, a minutes:seconds time label, and switching
 * a view's system UI between fullscreen and visible.
 */
package mediautil;

import android.os.Build;
import android.view.View;

public final class MediaUtils {

    /**
     * Read once at class load; it decides which fullscreen flag set is used.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static int toPercent(long progress, long duration) {
        int percent=0;
		if (duration>0) {
            // Computed in double and then truncated; for example, progress 250 of 1000 gives 25,
            // and a non-positive duration leaves 0.
            percent = (int)( (1.0 * progress / duration) *100);
		}
        // The clamp keeps the result in 0..100, so progress past the end reports 100.
        return Math.min(Math.max(0, percent), 100);
    }

    public static String formatTime(long msec) {
        StringBuilder sb = new StringBuilder();
        // For example, 125000 ms gives minute 2 and second 5, printed as "02:05"; minutes of 100
        // or more print in full.
        long minute = msec / 1000 / 60;
        long second = msec / 1000 % 60;

        if (minute >= 10) {
            sb.append(minute);
        } else if (minute > 0) {
            sb.append(0);
            sb.append(minute);
        } else {
            sb.append("00");
        }
        sb.append(":");

        if (second >= 10) {
            sb.append(second);
        } else if (second > 0) {
            sb.append(0);
            sb.append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    public static void setFullscreen(View view, boolean showSystemUi){
        if (view == null) {
            return;
        }
        if(showSystemUi){
            // Zero clears all system UI flags, which brings the bars back.
            view.setSystemUiVisibility(0);
        }else {
            // Immersive mode needs API 19. Older releases fall back to fullscreen with low profile
            // from API 16, and to low profile alone below that.
            if (sdkVersion >= 19) {
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

                view.setSystemUiVisibility(uiOptions);
            } else if (sdkVersion >= 16) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                view.setSystemUiVisibility(uiOptions);
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                view.setSystemUiVisibility(uiOptions);
            }
        }
    }
}
