/*
 * Provides one shared StringKey, built from a decrypted key when the class loads. Static shortcuts
 * forward events to that object's inherited track method along with an argument array. tracker and
 * instance name the same object.
 */
package voicerecorder.audiorecorder.voice.util;

public final class TextValueA extends StringKey {
    public static final TextValueA instance;
    public static final TextValueA tracker;

    static {
        // These eight results are discarded; only the calls run before the key is built.
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        instance = new TextValueA(StringDecryptor.Decryptor.decrypt("", ""));
        // tracker refers to the same object as instance, not a copy, so both names reach the same
        // key.
        tracker = instance;
    }

    public TextValueA(String key) {
        super(key);
    }

    /**
     * The one-argument form passes an empty array. The two-argument form below wraps arg in a
     * one-element array.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }

    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
