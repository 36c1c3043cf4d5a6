/*
 * Holds one EventTracker instance, created once when the class loads, with a name from the static
 * initializer.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyC extends EventTracker {
    public static final ConfigKeyC instance;

    static {
        decode("", "");
        instance = new ConfigKeyC(decode("", ""));
    }

    public ConfigKeyC(String str) {
        super(str);
    }
}
