/*
 * Static wrappers that forward unchanged to the inherited ArgFormatter format overloads, one
 * taking a single value and one an argument array.
 */
package app.text;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class Formats extends ArgFormatter {
    public static String formatWith(String a, String b, Object value, String c, String d) {
        return format(a, b, value, c, d);
    }

    public static String formatArray(Object[] args, int count, String text, String prefix, String postfix) {
        return format(args, count, text, prefix, postfix);
    }
}
