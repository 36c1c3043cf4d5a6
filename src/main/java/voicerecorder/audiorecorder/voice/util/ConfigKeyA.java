package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyA extends EventTracker {
    public static final ConfigKeyA instance;

    static {
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        instance = new ConfigKeyA(decode("", ""));
    }

    public ConfigKeyA(String str) {
        super(str);
    }
}
