/*
 * Builds log strings by wrapping a formatted message in a prefix and a postfix.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;
import java.util.Locale;

public class ArgFormatter {
    public static String format(Object[] args, int count, String text, String prefix, String postfix) {
        // Copies the first count arguments; a count larger than args pads the copy with nulls.
        Object[] used = Arrays.copyOf(args, count);
        try {
            return prefix + String.format(Locale.ENGLISH, text, used) + postfix;
        } catch (RuntimeException e) {
            // A bad pattern or argument mismatch falls back to the raw text followed by the
            // arguments. For example, "x=%d" with "a" throws, and the result is prefix + "x=%d[a]"
            // + postfix.
            return prefix + text + Arrays.toString(used) + postfix;
        }
    }

    public static String formatArgs(Object[] args, int count, String text, String prefix, String postfix) {
        return format(args, count, text, prefix, postfix);
    }

    public static String format(String prefix, String infix, Object value, String suffix, String postfix) {
        return prefix + infix + value + suffix + postfix;
    }
}
