/*
 * Sends named analytics events with typed parameters. logEvent turns each key/value pair into a
 * Bundle entry of the matching type and writes a debug line through LogUtils2. It then hands the
 * name and Bundle to AnalyticsPrefs with the application instance. log and send are shortcuts with
 * no parameters, and the two-string overload forwards to EventLogger2.
 */
package voicerecorder.audiorecorder.voice.util;

import android.os.Bundle;

import analytics.AnalyticsPrefs;
import kotlin.Pair;
import kotlin.Unit;
import voicerecorder.audiorecorder.voice.util.Decryptor;

import voicerecorder.audiorecorder.voice.App;

public final class EventLogger {
    /** Logs [eventName] without parameters. */
    public static final void log(String eventName) {
        logEvent(eventName);
    }

    public static void logEvent(String category, String action) {
        EventLogger2.logEvent(category, action);
    }

    public static final void logEvent(String eventName, Pair<String, ? extends Object>... params) {
        // An empty name returns before any Bundle is built, so nothing is logged or sent.
        if (eventName.length() == 0) {
            return;
        }
        App instance = App.instance;
        App app = App.Companion.getInstance();
        Bundle bundle = new Bundle();
        for (Pair<String, ? extends Object> pair : params) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // String, Integer, Long, Double, Float and Boolean values keep their type; with a
            // repeated key, the later pair replaces the earlier entry.
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else {
                // Any other type is stored as its string form, so a Short 5 becomes "5"; a null
                // value also reaches this branch and throws NullPointerException.
                bundle.putString(key, value.toString());
            }
        }
        Unit unit = Unit.INSTANCE;
        String summary = EventLogger2.versionSummary;
        LogUtils2.log(Decryptor.decrypt("", "") + eventName + Decryptor.decrypt("", "") + bundle);
        AnalyticsPrefs.logEvent(app, eventName, bundle, true);
    }

    public static final String permissionDeniedEvent = Decryptor.decrypt("", "");
    public static void send(String eventName) { log(eventName); }
}
