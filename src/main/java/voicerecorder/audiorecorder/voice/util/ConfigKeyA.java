/*
 * Single shared EventTracker whose name is set in the static initializer. instance and tracker
 * both point to that one object, and the static track helpers forward events to it.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyA extends EventTracker {
    public static final ConfigKeyA instance;
    public static final ConfigKeyA tracker;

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
        tracker = instance;
    }

    public ConfigKeyA(String str) {
        super(str);
    }

    /**
     * Sends the event with an empty argument array, so callers need not build one.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }

    /**
     * Wraps the single argument in a one-element array for the tracker.
     */
    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
