package util;

/** String hider: hands back the text it is given. */
public final class MessageBuilder {
    public static String build(String text, String key) {
        return text;
    }
}
