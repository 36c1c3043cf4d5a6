/*
 * Holds strings filled by Strings.Decryptor.decrypt during class initialization and passes text to
 * EventLogger2.logEvent. showToast takes the context from App.Companion.getInstance(), formats fmt
 * with MessageFormatter.ArgFormatter only when arguments are passed, and logs the result together
 * with message1. onEvent and show both go through showToast. Calling any static method first runs
 * class initialization, so message1 is already set when showToast reads it.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.App;

public final class ToastMessagesA {

    /**
     * Passed as the second argument of every logEvent call that showToast makes.
     */
    public static final String message1;

    public static final Holder holder;
    public static final String message2;
    public static final String message3;
    public static final String message4;
    public static final String message5;
    public static final String message6;
    public static final String message7;
    public static final String message8;
    public static final String message9;
    public static final String message10;
    public static final String message11;
    public static final String message12;
    public static final String message13;
    public static final String message14;
    public static final String message15;
    public static final String message16;
    public static final String message17;
    public static final String message18;
    public static final String message19;
    public static final String message20;
    public static final String message21;
    public static final String message22;
    public static final String message23;
    public static final String message24;
    public static final String message25;
    public static final String message26;
    public static final String message27;
    public static final String message28;
    static {
        message1 = Strings.Decryptor.decrypt("", "");
        // Holder has no members; this instance is created between message1 and the other strings.
        holder = new Holder();
        message2 = Strings.Decryptor.decrypt("", "");
        message3 = Strings.Decryptor.decrypt("", "");
        message4 = Strings.Decryptor.decrypt("", "");
        message5 = Strings.Decryptor.decrypt("", "");
        message6 = Strings.Decryptor.decrypt("", "");
        message7 = Strings.Decryptor.decrypt("", "");
        message8 = Strings.Decryptor.decrypt("", "");
        message9 = Strings.Decryptor.decrypt("", "");
        message10 = Strings.Decryptor.decrypt("", "");
        message11 = Strings.Decryptor.decrypt("", "");
        message12 = Strings.Decryptor.decrypt("", "");
        message13 = Strings.Decryptor.decrypt("", "");
        message14 = Strings.Decryptor.decrypt("", "");
        message15 = Strings.Decryptor.decrypt("", "");
        message16 = Strings.Decryptor.decrypt("", "");
        message17 = Strings.Decryptor.decrypt("", "");
        message18 = Strings.Decryptor.decrypt("", "");
        message19 = Strings.Decryptor.decrypt("", "");
        message20 = Strings.Decryptor.decrypt("", "");
        message21 = Strings.Decryptor.decrypt("", "");
        message22 = Strings.Decryptor.decrypt("", "");
        message23 = Strings.Decryptor.decrypt("", "");
        message24 = Strings.Decryptor.decrypt("", "");
        message25 = Strings.Decryptor.decrypt("", "");
        message26 = Strings.Decryptor.decrypt("", "");
        message27 = Strings.Decryptor.decrypt("", "");
        message28 = Strings.Decryptor.decrypt("", "");
    }

    public static final class Holder {
    }

    /**
     * Returns nothing; its only effect is the logEvent call. Passing a null array for args throws
     * NullPointerException at args.length.
     */
    public static final void showToast(String fmt, Object... args) {

        App context = App.Companion.getInstance();
        String message = fmt;

        // Format only when arguments are given
        if (args.length != 0) {
            // The formatter gets its own copy of the arguments together with their count.
            Object[] argsArray = Arrays.copyOf(args, args.length);
            message = MessageFormatter.ArgFormatter.format(
                    argsArray,
                    argsArray.length,
                    fmt,
                    "",
                    ""
            );
        }

        EventLogger2.logEvent(
                context,
                message1,
                message
        );
    }

    /**
     * These initializers follow the static block in the source, so they run after it has finished.
     */
    public static final String TRACK_ID_MERGE_DELETE = Strings.Decryptor.decrypt("", ""), TRACK_ID_MERGE_RESTORE = Strings.Decryptor.decrypt("", ""), uploadMessage = Strings.Decryptor.decrypt("", "");
    public static final String pendingMessage = Strings.Decryptor.decrypt("", "");
    /**
     * Forwards event and args to showToast unchanged.
     */
    public static void onEvent(String event, Object... args) { showToast(event, args); }
    /**
     * Calls showToast with no arguments, so the formatting step is skipped and text is logged
     * exactly as given.
     */
    public static void show(String text) { showToast(text); }
}
