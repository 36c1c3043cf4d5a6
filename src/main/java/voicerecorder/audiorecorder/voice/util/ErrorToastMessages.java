/*
 * Holds message strings under one category and reports messages through EventReporter, formatting
 * them when arguments are given. showToast instead hands the message to ToastMessages, which
 * reports under its own category.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import java.util.Arrays;

import formatting.StringFormat;

import voicerecorder.audiorecorder.voice.App;

public final class ErrorToastMessages {
    public static final String category = decode("", "");
    public static final Companion Companion = new Companion();
    public static final String messageB;
    public static final String messageC;

    public static final void toast(String str, Object... objArr) {
        App app = App.Companion.getInstance();
        // Formatting runs only when arguments are given, so a call with no arguments reports the
        // string unchanged, even if it contains format markers.
        if (objArr.length != 0) {
            // StringFormat receives a copy of the arguments, not the caller's array.
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
            str = StringFormat.format(copyOf, copyOf.length, str, "", "");
        }
        EventReporter.report(app, category, str);
    }

    static {
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        decode("", "");
        messageB = decode("", "");
        messageC = decode("", "");
        decode("", "");
    }

    /**
     * Goes through ToastMessages, not this class's toast, so the report uses that class's
     * category.
     */
    public static void showToast(String message) {
        ToastMessages.showToast(message);
    }

    public static final class Companion {
    }
}
