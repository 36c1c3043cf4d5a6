/*
 * Two concat overloads: one joins two strings directly, the other hands five arguments to the
 * inherited ArgFormatter format.
 */
package app.text;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class Strings extends ArgFormatter {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, Object value, String c, String d) {
        return format(a, b, value, c, d);
    }
}
