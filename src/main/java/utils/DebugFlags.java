package utils;

import android.content.Context;

import voicerecorder.audiorecorder.voice.BuildConfig;

/** Build flag and screen size helpers of the old base classes (voice/base). */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
