/*
 * Holds one shared EventTracker built in the static block from a Strings.Decryptor.decrypt result,
 * after four decrypt calls whose results are discarded.
 */
package voicerecorder.audiorecorder.voice.util;

public final class KeyedConstantA extends EventTracker {

    public KeyedConstantA(String key) {
        super(key);
    }

    public static final KeyedConstantA constant;

    static {
        // Results are not used
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        constant = new KeyedConstantA(Strings.Decryptor.decrypt("", ""));
    }
}
