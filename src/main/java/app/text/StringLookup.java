package app.text;

/** String hider: hands back the text it is given. */
public final class StringLookup {
    public static String get(String text, String key) {
        return text;
    }
}
