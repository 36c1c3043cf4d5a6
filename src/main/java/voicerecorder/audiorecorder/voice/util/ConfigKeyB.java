/*
 * Single EventTracker created once when the class loads, with instance and tracker both referring
 * to it.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyB extends EventTracker {
    public static final ConfigKeyB instance;
    public static final ConfigKeyB tracker;

    static {
        decode("", "");
        decode("", "");
        decode("", "");
        instance = new ConfigKeyB(decode("", ""));
        // tracker is an alias; both fields hold the same object.
        tracker = instance;
    }

    public ConfigKeyB(String str) {
        super(str);
    }
}
