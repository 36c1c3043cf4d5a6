/*
 * Exposes a single constant, zero, used as a starting index; its static block runs once when the
 * class is first loaded.
 */
package app.audio.chunk;

import app.strings.StringDecoder;

public final class ChunkConstants {

    public static final int INITIAL_INDEX = 0;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
