/*
 * Joins two strings with plus, so a null part appears as "null".
 */
package app.text;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class TextUtil extends ArgFormatter {
    public static String combine(String a, String b) {
        return a + b;
    }
}
