/*
 * Single shared EventTracker named in the static initializer. instance and tracker refer to the
 * same object, and the two static track helpers forward events to it.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyE extends EventTracker {
    public static final ConfigKeyE instance;
    public static final ConfigKeyE tracker;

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
        tracker = instance;
    }

    public ConfigKeyE(String str) {
        super(str);
    }

    /**
     * Forwards the event with no arguments as an empty array.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }

    /**
     * Wraps the single argument in a one-element array.
     */
    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
