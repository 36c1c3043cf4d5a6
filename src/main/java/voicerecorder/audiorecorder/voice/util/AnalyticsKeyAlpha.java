/*
 * Holds one shared AnalyticsKeyAlpha in a static final field, built once during class
 * initialization and handed to the EventTracker constructor with a key string returned by
 * StringDecryptor.Decryptor.decrypt.
 */
package voicerecorder.audiorecorder.voice.util;

public final class AnalyticsKeyAlpha extends EventTracker {
    public static final AnalyticsKeyAlpha instance;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        // The instance is assigned last in the static block, so if any earlier decrypt call
        // throws, class initialization fails and instance is never set.
        instance = new AnalyticsKeyAlpha(StringDecryptor.Decryptor.decrypt("", ""));
    }

    public AnalyticsKeyAlpha(String key) {
        super(key);
    }
}
