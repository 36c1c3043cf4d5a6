package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyE extends EventTracker {
    public static final ConfigKeyE instance;

    static {
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        instance = new ConfigKeyE(decode("", ""));
    }

    public ConfigKeyE(String str) {
        super(str);
    }
}
