/*
 * Maps a null name to an empty string and returns any other name unchanged.
 */
package permission;

public final class AppNameFormatter {
    public static String format(String name) {
        return name == null ? "" : name;
    }
}
