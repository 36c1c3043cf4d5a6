package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyB extends EventTracker {
    public static final ConfigKeyB instance;

    static {
        decode("", "");
        decode("", "");
        decode("", "");
        instance = new ConfigKeyB(decode("", ""));
    }

    public ConfigKeyB(String str) {
        super(str);
    }
}
