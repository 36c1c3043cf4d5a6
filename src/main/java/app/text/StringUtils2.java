/*
 * afterLast returns the part after the final delimiter, so "a/b.c" with '/' gives "b.c", or
 * missing when there is none.
 */
package app.text;

public final class StringUtils2 {
    public static CharSequence trimText(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static String afterLast(char delimiter, String text, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index < 0 ? missing : text.substring(index + 1);
    }
}
