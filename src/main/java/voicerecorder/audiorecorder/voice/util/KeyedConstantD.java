/*
 * Holds one shared EventTracker built in the static block from a Strings.Decryptor.decrypt result,
 * after nine discarded decrypt calls.
 */
package voicerecorder.audiorecorder.voice.util;

public final class KeyedConstantD extends EventTracker {

    public KeyedConstantD(String key) {
        super(key);
    }

    public static final KeyedConstantD constant;

    /**
     * Returns text unchanged and does not use key.
     */
    public static String of(String text, String key) {
        return text;
    }

    static {
        // Results are not used
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        constant = new KeyedConstantD(Strings.Decryptor.decrypt("", ""));
    }

    /**
     * This initializer comes after the static block in the source, so it runs after constant is
     * assigned and refers to the same object.
     */
    public static final KeyedConstantD tracker = constant;
}
