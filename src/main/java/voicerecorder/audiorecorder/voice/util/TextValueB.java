/*
 * Provides one shared StringKey, built from a decrypted key when the class loads. Static shortcuts
 * forward events to that object's inherited track method along with an argument array. tracker is
 * a second name for the same object.
 */
package voicerecorder.audiorecorder.voice.util;

public final class TextValueB extends StringKey {
    public static final TextValueB instance;
    public static final TextValueB tracker;

    static {
        // These eight results are discarded before the key is built.
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        instance = new TextValueB(StringDecryptor.Decryptor.decrypt("", ""));
        // Same object as instance, so either name works.
        tracker = instance;
    }

    public TextValueB(String key) {
        super(key);
    }

    /**
     * With a single String argument, Java's overload resolution picks this class's static
     * track(String). As a result, show behaves exactly like track(event).
     */
    public static void show(String event) {
        instance.track(event);
    }

    public static void track(String event) {
        instance.track(event, new Object[0]);
    }

    /**
     * arg is wrapped as the only element of the argument array.
     */
    public static void track(String event, String arg) {
        instance.track(event, new Object[]{arg});
    }
}
