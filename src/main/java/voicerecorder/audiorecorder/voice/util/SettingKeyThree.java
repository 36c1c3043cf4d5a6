/*
 * Provides one shared StringKey instance, whose key string is resolved through Decryptor at class
 * load. Static track helpers forward an event with zero or one argument to it.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class SettingKeyThree extends StringKey {
    public static final SettingKeyThree instance;
    public static final SettingKeyThree tracker;

    static {
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        instance = new SettingKeyThree(Decryptor.decrypt("", ""));
        // tracker is the same object as instance. Both are assigned before any static track call
        // can run.
        tracker = instance;
    }

    public SettingKeyThree(final String str) {
        super(str);
    }

    /**
     * Passes an empty array, not null, so the instance's track receives zero arguments.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }

    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
