/*
 * Provides one shared StringKey instance, whose key string is resolved through Decryptor at class
 * load. Static track helpers forward an event with zero or one argument to it.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class SettingKeyFour extends StringKey {
    public static final SettingKeyFour instance;
    public static final SettingKeyFour tracker;

    public SettingKeyFour(final String str) {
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
        Decryptor.decrypt("", "");
        instance = new SettingKeyFour(Decryptor.decrypt("", ""));
        // tracker is a second reference to the same object as instance.
        tracker = instance;
    }

    /**
     * Passes an empty array, not null, so the instance's track receives zero arguments.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }

    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
