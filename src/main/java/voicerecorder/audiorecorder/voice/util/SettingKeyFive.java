/*
 * Provides one shared StringKey instance, whose key string is resolved through Decryptor when the
 * class loads. Its static track helpers forward an event with zero or one argument to that
 * instance's track method.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class SettingKeyFive extends StringKey {
    public static final SettingKeyFive instance;

    public SettingKeyFive(final String str) {
        super(str);
    }

    static {
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        instance = new SettingKeyFive(Decryptor.decrypt("", ""));
    }

    /**
     * Declared below the static block, so it copies instance after it is created. Placed above the
     * block, it would stay null.
     */
    public static final SettingKeyFive tracker = instance;

    public static void track(String event) { instance.track(event, new Object[0]); }

    /**
     * Wraps the single argument in a one-element array before forwarding.
     */
    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
