/*
 * Provides one shared StringKey instance, whose key string is resolved through Decryptor when the
 * class loads. Static track helpers forward an event with zero or one argument to it. tracker is
 * another name for the same instance.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class SettingKeyTwo extends StringKey {
    public static final SettingKeyTwo instance;

    static {
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        instance = new SettingKeyTwo(Decryptor.decrypt("", ""));
    }

    public SettingKeyTwo(final String str) {
        super(str);
    }

    /**
     * Placed after the static block, so it reads instance once it exists. Moving this line above
     * the block would leave tracker null, because Java runs static initializers in textual order.
     */
    public static final SettingKeyTwo tracker = instance;

    public static void track(String event) { instance.track(event, new Object[0]); }

    /**
     * Wraps the single argument in a one-element array before forwarding to the instance.
     */
    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
