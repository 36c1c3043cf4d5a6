package text;

public final class TextMatch {
    /**
     * True when other occurs anywhere in text; an empty other always matches.
     */
    public static boolean matches(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
