/*
 * Holds one shared EventTracker built in the static block from a Strings.Decryptor.decrypt result,
 * after three discarded decrypt calls.
 */
package voicerecorder.audiorecorder.voice.util;

public final class KeyedConstantB extends EventTracker {

    public KeyedConstantB(String key) {
        super(key);
    }

    public static final KeyedConstantB constant;

    static {
        // Results are not used
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        constant = new KeyedConstantB(Strings.Decryptor.decrypt("", ""));
    }
}
