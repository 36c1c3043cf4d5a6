/*
 * Holds string constants taken from StringDecryptor.Decryptor.decrypt calls and a showMessage
 * helper that formats text when given arguments and dispatches it with the current App and
 * STRING_ID_0. Four constants are set in their declarations and seven more in the static block,
 * which runs after those declarations because static initialization follows textual order.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import formatting.StringFormat;
import voicerecorder.audiorecorder.voice.App;

public final class StatusMessages {

    public static final String STRING_ID_0 = StringDecryptor.Decryptor.decrypt("", "");
    public static final Placeholder PLACEHOLDER = new Placeholder();
    public static final String highlightClicked = StringDecryptor.Decryptor.decrypt("", "");
    public static final String startMessage = StringDecryptor.Decryptor.decrypt("", ""), stopMessage = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * Blank finals: Java requires the static block to assign each of these exactly once, or the
     * class does not compile.
     */
    public static final String STRING_ID_1;
    public static final String STRING_ID_2;
    public static final String STRING_ID_3;
    public static final String STRING_ID_4;
    public static final String STRING_ID_5;
    public static final String STRING_ID_6;
    public static final String STRING_ID_7;

    static {
        StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
        STRING_ID_1 = StringDecryptor.Decryptor.decrypt("", "");
        STRING_ID_2 = StringDecryptor.Decryptor.decrypt("", "");
        STRING_ID_3 = StringDecryptor.Decryptor.decrypt("", "");
        STRING_ID_4 = StringDecryptor.Decryptor.decrypt("", "");
        STRING_ID_5 = StringDecryptor.Decryptor.decrypt("", "");
        STRING_ID_6 = StringDecryptor.Decryptor.decrypt("", "");
        STRING_ID_7 = StringDecryptor.Decryptor.decrypt("", "");
        StringDecryptor.Decryptor.decrypt("", "");
    }

    public static final class Placeholder {}

    // Formats the text with the arguments, if any, and dispatches it under STRING_ID_0.
    public static final void showMessage(String text, Object... args) {
        App instance = App.instance;
        App app = App.Companion.getInstance();
        // No arguments means no formatting; a null array in place of arguments throws
        // NullPointerException on this length check.
        if (args.length != 0) {
            Object[] formatArgs = Arrays.copyOf(args, args.length);
            text = StringFormat.format(formatArgs, formatArgs.length, text, "", "");
        }
        MessageDispatcher.dispatch(app, STRING_ID_0, text);
    }
}
