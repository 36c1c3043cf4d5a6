/*
 * Provides one shared StringKey, created from a decrypted key when the class loads. Static
 * shortcuts send events to its inherited track method with an argument array; tracker is an alias
 * of the same object.
 */
package voicerecorder.audiorecorder.voice.util;

public final class TextValueC extends StringKey {
    public static final TextValueC instance;
    public static final TextValueC tracker;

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
        instance = new TextValueC(StringDecryptor.Decryptor.decrypt("", ""));
        // This copies the reference, not the object, so instance and tracker are the same
        // StringKey.
        tracker = instance;
    }

    public TextValueC(String str) {
        super(str);
    }

    /**
     * This form sends an empty array. The next one wraps arg in a one-element array.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }

    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
