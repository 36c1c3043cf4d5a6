package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class SettingsKeyGroup extends EventTracker {

    public static final SettingsKeyGroup INSTANCE;

    static {
        // Decoded here; the results are not kept.
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        INSTANCE = new SettingsKeyGroup(decode("", ""));
    }

    public SettingsKeyGroup(String str) {
        super(str);
    }
}
