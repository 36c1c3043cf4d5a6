/*
 * Holds strings filled by Strings.Decryptor.decrypt during class initialization and passes text to
 * EventLogger2.logEvent. showToast gets the context from App.Companion.getInstance(), formats fmt
 * only when arguments are given, and logs the text together with message1, which the static block
 * sets before any static method can run.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.App;

public final class ToastMessagesB {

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
    /**
     * This initializer is declared before the static block, so it runs before message1 is
     * assigned.
     */
    public static final String folderPickerMessage = Strings.Decryptor.decrypt("", "");
    static {
        message1 = Strings.Decryptor.decrypt("", "");
        // Holder has no members; its instance is created right after message1.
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
    }

    public static final class Holder {
    }

    /**
     * A null args array throws NullPointerException at args.length; an empty one leaves fmt
     * unformatted.
     */
    public static final void showToast(String fmt, Object... args) {

        App context = App.Companion.getInstance();
        String message = fmt;

        // Format only when arguments are given
        if (args.length != 0) {
            // The formatter receives a copy of the arguments along with their count.
            Object[] argsArray = Arrays.copyOf(args, args.length);
            message = MessageFormatter.ArgFormatter.format(
                    argsArray,
                    argsArray.length,
                    fmt,
                    "",
                    ""
            );
        }

        // The formatted text, or fmt itself when no arguments were given, is logged with message1
        // as the second argument.
        EventLogger2.logEvent(
                context,
                message1,
                message
        );
    }

}
