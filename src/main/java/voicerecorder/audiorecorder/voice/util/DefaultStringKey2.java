/*
 * Holds one shared StringKey subclass instance, built during class initialization from a
 * StringDecryptor.Decryptor.decrypt result, and exposes it under four static names. The static get
 * method returns whatever the same decrypt call gives for its two arguments, and track hands one
 * event to the shared instance's two-argument track.
 */
package voicerecorder.audiorecorder.voice.util;

public final class DefaultStringKey2 extends StringKey {

    public static final DefaultStringKey2 INSTANCE;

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
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        // INSTANCE is assigned as the static block's last step, so it is set once class
        // initialization finishes; an exception from this call fails initialization of the whole
        // class.
        INSTANCE = new DefaultStringKey2(StringDecryptor.Decryptor.decrypt("", ""));
    }

    public DefaultStringKey2(String value) {
        super(value);
    }

    /** Decodes a hidden string, as the other string keys do. */
    public static String get(String text, String key) {
        return StringDecryptor.Decryptor.decrypt(text, key);
    }

    /**
     * Declared after the static block so INSTANCE is already assigned when these three names copy
     * it; all four names refer to one object.
     */
    public static final DefaultStringKey2 instance = INSTANCE, tracker = INSTANCE, logger = INSTANCE;
    /**
     * Passes a fresh zero-length array, so no extra arguments reach the instance's track.
     */
    public static void track(String event) { INSTANCE.track(event, new Object[0]); }
}
