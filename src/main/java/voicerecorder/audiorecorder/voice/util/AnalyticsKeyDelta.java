/*
 * Exposes one shared AnalyticsKeyDelta whose EventTracker key is the result of a single decrypt
 * call made at class initialization.
 */
package voicerecorder.audiorecorder.voice.util;

public final class AnalyticsKeyDelta extends EventTracker {
    public static final AnalyticsKeyDelta instance = new AnalyticsKeyDelta(StringDecryptor.Decryptor.decrypt("", ""));

    public AnalyticsKeyDelta(String key) {
        super(key);
    }
}
