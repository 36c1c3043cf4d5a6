/*
 * Holds mutable process-wide settings in static fields, starting as false, zero, zero,
 * ThemeMode.Inherit and false.
 */
package voicerecorder.audiorecorder.voice.util;

import theme.ThemeMode;

public final class SettingsState {

    public static boolean enabled = false;
    public static long startTime = 0;
    public static long elapsedTime = 0;
    public static  ThemeMode mode;
    static {
        mode = ThemeMode.Inherit;
    }

    public static boolean skipPermissionCheck = false;
}
