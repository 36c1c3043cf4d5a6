/*
 * Sets up one shared FallbackValue at class load, built from a decoded string through the
 * EventTracker constructor, and offers it as INSTANCE, instance and tracker. Both static track
 * overloads wrap zero or one argument in an array for the inherited track method.
 */
package voicerecorder.audiorecorder.voice.util;

import static decoder.StringDecoder.decode;

public final class FallbackValue extends EventTracker {

    public static final FallbackValue INSTANCE;

    static {
        // Only the last decoded value is kept.
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        INSTANCE = new FallbackValue(decode("", ""));
    }

    public FallbackValue(final String fmt) {
        super(fmt);
    }

    /**
     * Assigned after the static block in source order, so it receives the built object.
     */
    public static final FallbackValue instance = INSTANCE;
    public static final FallbackValue tracker = instance;

    public static void track(String event) { instance.track(event, new Object[0]); }

    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
