/*
 * Provides one shared EventTracker built from a decoded string, reachable as INSTANCE or as
 * tracker. The static block also decodes further strings whose results are dropped.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class PreferenceKeyGroup extends EventTracker {

    public static final PreferenceKeyGroup INSTANCE;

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
        INSTANCE = new PreferenceKeyGroup(decode("", ""));
    }

    public PreferenceKeyGroup(String str) {
        super(str);
    }

    /**
     * Its initializer comes after the static block in the source, so it reads the INSTANCE already
     * set and never null.
     */
    public static final PreferenceKeyGroup tracker = INSTANCE;
}
