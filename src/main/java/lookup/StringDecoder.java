package lookup;

/** String hider: hands back the text it is given. */
public final class StringDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
