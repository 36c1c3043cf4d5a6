/*
 * Holds one shared AnalyticsKeyBeta in a static final field, so every reader of instance gets the
 * same EventTracker object; its key comes from StringDecryptor.Decryptor.decrypt during class
 * initialization.
 */
package voicerecorder.audiorecorder.voice.util;

public final class AnalyticsKeyBeta extends EventTracker {
    public static final AnalyticsKeyBeta instance;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        // Assigned only after every earlier call in the static block has returned; an exception in
        // any of them aborts class initialization and leaves the class unusable.
        instance = new AnalyticsKeyBeta(StringDecryptor.Decryptor.decrypt("", ""));
    }

    /**
     * Public, so further trackers with another key can be built alongside the shared one.
     */
    public AnalyticsKeyBeta(String key) {
        super(key);
    }
}
