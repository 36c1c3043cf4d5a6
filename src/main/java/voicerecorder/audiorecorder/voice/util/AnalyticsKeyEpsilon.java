/*
 * Keeps a single AnalyticsKeyEpsilon in a static final field, created during class initialization
 * with a key string from StringDecryptor.Decryptor.decrypt and passed up to EventTracker.
 */
package voicerecorder.audiorecorder.voice.util;

public final class AnalyticsKeyEpsilon extends EventTracker {
    public static final AnalyticsKeyEpsilon instance;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        instance = new AnalyticsKeyEpsilon(StringDecryptor.Decryptor.decrypt("", ""));
    }

    public AnalyticsKeyEpsilon(String key) {
        super(key);
    }
}
