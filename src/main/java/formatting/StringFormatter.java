/*
 * Adds an interleaving appender and a pixel dimension lookup to ArgFormatter.
 */
package formatting;

import android.content.Context;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class StringFormatter extends ArgFormatter {
    /**
     * Delegates to format.StringFormatter.appendInterleaved.
     */
    public static void appendInts(Object a, Object b, String s1, String s2, StringBuilder builder) {
        format.StringFormatter.appendInterleaved(a, b, s1, s2, builder);
    }

    /**
     * Reads only context and resId, and returns the dimension converted to a whole pixel size.
     */
    public static int dimensionPixelSize(String a, String b, Context context, Context same, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
