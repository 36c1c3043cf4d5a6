/*
 * Holds one shared EventTracker built in the static block from a Strings.Decryptor.decrypt result,
 * after six decrypt calls whose results are discarded.
 */
package voicerecorder.audiorecorder.voice.util;

public final class KeyedConstantE extends EventTracker {

    public KeyedConstantE(String key) {
        super(key);
    }

    public static final KeyedConstantE constant;

    static {
        // Results are not used
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        constant = new KeyedConstantE(Strings.Decryptor.decrypt("", ""));
    }
}
