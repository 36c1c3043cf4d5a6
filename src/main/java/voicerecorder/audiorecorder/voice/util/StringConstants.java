/*
 * Exposes two decoded string constants and one shared instance of an empty Lock class.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

public final class StringConstants {

    public static final String firstKey = decode("", "");

    public static final Lock lock = new Lock();

    public static final String secondKey = decode("", "");

    public static final class Lock { }
}
