/*
 * Creates one DriveCacheManager during class initialization with a key from
 * StringDecryptor.Decryptor.decrypt and exposes it under two static fields.
 */
package voicerecorder.audiorecorder.voice.util;

public final class DriveCacheManager extends EventTracker {
    public static final DriveCacheManager instance;
    public static final DriveCacheManager tracker;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        instance = new DriveCacheManager(StringDecryptor.Decryptor.decrypt("", ""));
        // Both fields refer to the same object, so either name can be used interchangeably.
        tracker = instance;
    }

    public DriveCacheManager(String key) {
        super(key);
    }
}
