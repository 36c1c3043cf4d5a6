/*
 * Single shared EventTracker named in the static initializer. instance and tracker refer to the
 * same object, and the static track helpers forward events to it.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class ConfigKeyD extends EventTracker {
    public static final ConfigKeyD instance;
    public static final ConfigKeyD tracker;

    static {
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        instance = new ConfigKeyD(decode("", ""));
        tracker = instance;
    }

    public ConfigKeyD(String str) {
        super(str);
    }

    /**
     * Forwards the event with an empty argument array.
     */
    public static void track(String event) { instance.track(event, new Object[0]); }

    /**
     * Passes the one argument as a one-element array.
     */
    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
