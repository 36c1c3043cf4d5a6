/*
 * Provides one shared StringKey instance, whose key string is resolved through Decryptor when the
 * class loads. It is reachable as both instance and INSTANCE. The single static track helper
 * forwards an event with no arguments. Unlike the sibling key classes, it has no one-argument
 * form.
 */
package voicerecorder.audiorecorder.voice.util;

import voicerecorder.audiorecorder.voice.util.Decryptor;

public final class SettingKeyOne extends StringKey {
    public static final SettingKeyOne instance;
    public static final SettingKeyOne INSTANCE;

    public SettingKeyOne(String str) {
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
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        Decryptor.decrypt("", "");
        // The instance is created last in the block. Both fields are set before any static method
        // can run, because the JVM finishes class initialization before the first call.
        instance = new SettingKeyOne(Decryptor.decrypt("", ""));
        // INSTANCE refers to the same object as instance, so either name can be used.
        INSTANCE = instance;
    }

    /**
     * Passes an empty array, so the instance's track receives zero arguments.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }
}
