/*
 * A single static formatter that fills %s markers in order.
 */
package app.text;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class TextFormat extends ArgFormatter {
    // Fills each %s of the template with the next argument; extra arguments follow in brackets.
    public static String format(String template, Object... args) {
        // A null template becomes the text "null".
        String text = String.valueOf(template);
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int i = 0;
        // Stops at the last argument or the last marker, so surplus markers stay as a literal %s.
        for (int p; i < args.length && (p = text.indexOf("%s", start)) >= 0; start = p + 2) {
            sb.append(text, start, p).append(args[i++]);
        }
        sb.append(text.substring(start));
        // format("a %s b", 1, 2) fills one marker and gives "a 1 b [2]".
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) sb.append(", ").append(args[i++]);
            sb.append(']');
        }
        return sb.toString();
    }
}
