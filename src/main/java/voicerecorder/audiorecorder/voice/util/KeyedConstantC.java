/*
 * Holds one shared EventTracker built in the static block from a Strings.Decryptor.decrypt result,
 * after two discarded decrypt calls.
 */
package voicerecorder.audiorecorder.voice.util;

public final class KeyedConstantC extends EventTracker {

    public KeyedConstantC(String key) {
        super(key);
    }

    public static final KeyedConstantC constant;

    static {
        // Results are not used
        Strings.Decryptor.decrypt("", "");
        Strings.Decryptor.decrypt("", "");
        constant = new KeyedConstantC(Strings.Decryptor.decrypt("", ""));
    }
}
