/*
 * Static pass-throughs to the inherited ArgFormatter format overloads, plus one preferences read.
 */
package text;

import android.content.SharedPreferences;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class StringFormatter extends ArgFormatter {
    public static String formatWith(Object[] args, int count, String text, String prefix, String postfix) {
        return format(args, count, text, prefix, postfix);
    }

    public static String combine(String a, String b, Object value, String c, String d) {
        return format(a, b, value, c, d);
    }

    /**
     * Reads the string stored under the key a followed by b; a config that is not
     * SharedPreferences, null included, gives def.
     */
    public static String readString(String a, String b, Object config, String def) {
        return config instanceof SharedPreferences ? ((SharedPreferences) config).getString(a + b, def) : def;
    }
}
