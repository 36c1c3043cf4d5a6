package text;

/** String hider: hands back the text it is given. */
public final class DecodeDebug {
    public static String decode(String text, String key) {
        return text;
    }
}
