/*
 * Creates a single shared DefaultValue at class load from a decoded string and exposes it under
 * three names. The static track shortcuts forward zero or one argument to the inherited track
 * method.
 */
package voicerecorder.audiorecorder.voice.util;

import static decoder.StringDecoder.decode;

public final class DefaultValue extends EventTracker {

    public static final DefaultValue INSTANCE;

    static {
        // Only the last decoded value is kept.
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        INSTANCE = new DefaultValue(decode("", ""));
    }

    public DefaultValue(final String fmt) {
        super(fmt);
    }

    /**
     * This field follows the static block in source order, so it receives the constructed object
     * rather than null.
     */
    public static final DefaultValue instance = INSTANCE;
    public static final DefaultValue tracker = instance;

    public static void track(String event) { instance.track(event, new Object[0]); }

    public static void track(String event, String arg) { instance.track(event, new Object[]{arg}); }
}
