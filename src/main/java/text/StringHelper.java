/*
 * Two identical helpers appending key to data; a null part becomes "null".
 */
package text;

public final class StringHelper {
    public static String join(String data, String key) {
        return data + key;
    }

    public static String concat(String data, String key) {
        return data + key;
    }
}
