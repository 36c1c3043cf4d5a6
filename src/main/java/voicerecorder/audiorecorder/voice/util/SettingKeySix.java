/*
 * Provides one shared StringKey instance, whose key string is resolved through Decryptor at class
 * load. Static track helpers forward an event with zero or one argument to it.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class SettingKeySix extends StringKey {
    public static final SettingKeySix instance;
    public static final SettingKeySix tracker;

    static {
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        instance = new SettingKeySix(Decryptor.decrypt("", ""));
        // tracker is the same object as instance.
        tracker = instance;
    }

    public SettingKeySix(final String str) {
        super(str);
    }

    public static void track(String event) { instance.track(event, new Object[0]); }

    /**
     * Wraps the single argument in a one-element array before forwarding.
     */
    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
