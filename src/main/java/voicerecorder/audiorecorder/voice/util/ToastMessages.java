/*
 * Central store of message strings plus the report path that ErrorToastMessages.showToast also
 * uses. Every String field is set by decode when the class loads. showToast and show both reach
 * toast, which formats optional arguments and reports the result under category through
 * EventReporter, using the application instance.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import java.util.Arrays;

import formatting.StringFormat;

import voicerecorder.audiorecorder.voice.App;

public final class ToastMessages {
    public static final String category = decode("", "");
    public static final Companion Companion = new Companion();
    public static final String messageB;
    public static final String messageC;
    public static final String messageD;
    public static final String messageE;
    public static final String messageF;
    public static final String messageG;
    public static final String messageH;
    public static final String messageI;
    public static final String messageJ;
    public static final String messageK;
    public static final String messageL;
    public static final String messageM;
    public static final String messageN;
    public static final String messageO;
    public static final String messageP;

    public static final String shareMessage = decode("", "");
    public static final String driveMessage = decode("", "");
    public static final String backupMessage = decode("", "");
    public static final String deleteMessage = decode("", "");
    public static final String pausedMessage = decode("", "");
    public static final String playingMessage = decode("", "");
    public static final String current = decode("", "");
    /**
     * All members are static and there are no instance fields, so this object carries no state.
     */
    public static final ToastMessages holder = new ToastMessages();
    public static final String SHARE_LINK_MESSAGE = decode("", ""), bgmApplied = decode("", ""), bgmRemoved = decode("", ""), compressMessage = decode("", ""),
            hintEvent = decode("", ""), mergeMessage = decode("", ""), noiseReductionMessage = decode("", ""), trimMessage = decode("", "");

    /**
     * Passes no format arguments, so the message is reported without formatting.
     */
    public static void showToast(String message) {
        toast(message);
    }

    public static final void toast(String str, Object... objArr) {
        App app = App.Companion.getInstance();
        // For example, toast(s, 3) formats s with one argument, while toast(s) skips formatting
        // and reports s as given.
        if (objArr.length != 0) {
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
            str = StringFormat.format(copyOf, copyOf.length, str, "", "");
        }
        // Delivery is left to EventReporter; this method returns nothing and reports no failure.
        EventReporter.report(app, category, str);
    }

    static {
        // Runs after the field initializers declared above it, because static initializers run in
        // source order.
        messageB = decode("", "");
        messageC = decode("", "");
        messageD = decode("", "");
        messageE = decode("", "");
        messageF = decode("", "");
        messageG = decode("", "");
        messageH = decode("", "");
        messageI = decode("", "");
        messageJ = decode("", "");
        messageK = decode("", "");
        messageL = decode("", "");
        messageM = decode("", "");
        messageN = decode("", "");
        messageO = decode("", "");
        messageP = decode("", "");
    }

    public static final class Companion {
    }

    /**
     * Initialized last, after the static block, because static initializers run in source order.
     */
    public static final String activeMessage = decode("", ""), inactiveMessage = decode("", "");
    public static void show(String text) { toast(text); }
}
