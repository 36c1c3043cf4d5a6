/*
 * Static one-call wrappers: one lets a PendingIntent start an activity from the background through
 * ActivityOptions, one sets a Context on an AudioTrack builder, and one does nothing.
 */
package app.service;

import android.app.ActivityOptions;
import android.content.Context;
import android.media.AudioTrack;

public final class BackgroundStartCompat {
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static void noOp() {}

    public static void applyContext(AudioTrack.Builder builder, Context ctx) {
        builder.setContext(ctx);
    }
}
