/*
 * Keeps one shared EventTracker instance, built at class load from a decoded name; show hands each
 * event to that instance's track.
 */
package voicerecorder.audiorecorder.voice.util;

import strings.StringCipher;

public final class HintKey extends EventTracker {
    public static final HintKey instance;

    static {
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        instance = new HintKey(StringCipher.decode("", ""));
    }

    public HintKey(String str) {
        super(str);
    }

    public static void show(String event) {
        instance.track(event);
    }
}
