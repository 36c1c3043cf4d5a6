/*
 * Creates, at class load, the one shared DEFAULT instance of this EventTracker subclass, named by
 * a decoded string; the constructor passes the name straight to EventTracker.
 */
package voicerecorder.audiorecorder.voice.util;

import strings.StringDecoder;

public final class DefaultKeyHolder extends EventTracker {
    public static final DefaultKeyHolder DEFAULT;

    static {
        // The first decoded values are not kept.
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        DEFAULT = new DefaultKeyHolder(StringDecoder.decode("", ""));
    }

    public DefaultKeyHolder(String dbName) {
        super(dbName);
    }
}
