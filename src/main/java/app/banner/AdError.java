/*
 * Immutable ad error holding a code and a message. toString renders it as, for example, AdError(3,
 * No fill).
 */
package app.banner;

public class AdError {
    public final String message;
    public final int code;

    public AdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
