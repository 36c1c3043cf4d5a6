package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyD extends EventTracker {
    public static final ConfigKeyD instance;

    static {
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        instance = new ConfigKeyD(decode("", ""));
    }

    public ConfigKeyD(String str) {
        super(str);
    }
}
