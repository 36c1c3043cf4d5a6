/*
 * Forwards all five arguments unchanged to ArgFormatter.format, reached through a nested subclass
 * of the package's ArgFormatter.
 */
package voicerecorder.audiorecorder.voice.util;

public final class MessageFormatter {
    public static String format(Object[] args, int count, String text, String prefix, String postfix) {
        return ArgFormatter.format(args, count, text, prefix, postfix);
    }

    public static final class ArgFormatter extends voicerecorder.audiorecorder.voice.util.ArgFormatter {
    }
}
