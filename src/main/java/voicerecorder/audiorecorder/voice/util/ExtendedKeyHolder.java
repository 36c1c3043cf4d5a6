/*
 * Builds, at class load, one shared ExtendedKeyHolder, an EventTracker named by a decoded string,
 * and exposes it as DEFAULT and under two alias fields.
 */
package voicerecorder.audiorecorder.voice.util;

import strings.StringDecoder;

public final class ExtendedKeyHolder extends EventTracker {
    public static final ExtendedKeyHolder DEFAULT;

    static {
        // The first decoded values are not kept.
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        DEFAULT = new ExtendedKeyHolder(StringDecoder.decode("", ""));
    }

    /**
     * Public, so further trackers with other names can exist beside DEFAULT.
     */
    public ExtendedKeyHolder(String dbPrefix) {
        super(dbPrefix);
    }

    /**
     * These read DEFAULT, so they must stay below the static block: Java runs static initializers
     * in text order, and above it both would be null.
     */
    public static final ExtendedKeyHolder tracker = DEFAULT, logger = DEFAULT;
}
