/*
 * Holds a single constant, the string tag named TAG.
 */
package app.config;

public final class AppConfig {
    public static final String TAG = "AppConfig";
}
