/*
 * Holds one shared EventTracker built from a decoded string, with a static record helper that
 * forwards events to it. The three int constants are numbered 1 to 3. The static block also
 * decodes strings whose results are dropped.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class SettingsKeyGroup extends EventTracker {

    public static final SettingsKeyGroup INSTANCE;

    /** Choices of the ask-use-Bluetooth dialog. */
    public static final int USE_MIC_BLUETOOTH_MODE = 1;
    public static final int CANCEL_USE_MIC_BLUETOOTH = 2;
    public static final int USING_MIC_BUILT_IN = 3;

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

    /**
     * Goes through INSTANCE, so the first call initializes the class and the tracker exists before
     * any event is tracked.
     */
    public static void record(String event) { INSTANCE.track(event); }

    public SettingsKeyGroup(String str) {
        super(str);
    }
}
