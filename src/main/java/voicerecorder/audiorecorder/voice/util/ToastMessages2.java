/*
 * Gathers a large set of string constants, each the result of its own
 * StringDecryptor.Decryptor.decrypt call made while the class initializes, plus one helper that
 * sends text through MessageDispatcher. All fields are static final and computed in declaration
 * order, so the first use of the class runs every call before any field can be read, and an
 * exception from one call fails initialization of the whole class. showMessage is the only code
 * here that reads a field: it uses STRING_ID_0 as the fixed second dispatch argument, formats the
 * text with StringFormat only when arguments are given, and fetches the current App on each call.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import formatting.StringFormat;
import voicerecorder.audiorecorder.voice.App;

public final class ToastMessages2 {

    /**
     * Declared first so it is ready before any other field; changing this one value changes the
     * second argument of every message sent from this class.
     */
    public static final String STRING_ID_0 = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * A single object of the empty nested class, made between the first two decrypt calls; it
     * holds no state.
     */
    public static final Placeholder PLACEHOLDER = new Placeholder();
    /**
     * STRING_ID_1 to STRING_ID_69 are filled one call each in declaration order and are not read
     * within this class, so callers rely only on the field names; renaming one breaks its callers,
     * not this class.
     */
    public static final String STRING_ID_1 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_2 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_3 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_4 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_5 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_6 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_7 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_8 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_9 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_10 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_11 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_12 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_13 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_14 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_15 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_16 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_17 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_18 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_19 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_20 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_21 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_22 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_23 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_24 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_25 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_26 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_27 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_28 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_29 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_30 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_31 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_32 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_33 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_34 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_35 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_36 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_37 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_38 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_39 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_40 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_41 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_42 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_43 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_44 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_45 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_46 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_47 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_48 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_49 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_50 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_51 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_52 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_53 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_54 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_55 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_56 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_57 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_58 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_59 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_60 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_61 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_62 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_63 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_64 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_65 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_66 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_67 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_68 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String STRING_ID_69 = StringDecryptor.Decryptor.decrypt("", "");

    // The hidden messages under the names their callers read
    public static final String bgmAudioRateMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String bgmDialogMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String bgmGuide = StringDecryptor.Decryptor.decrypt("", "");
    public static final String bgmTrimHintClose = StringDecryptor.Decryptor.decrypt("", "");
    public static final String bgmTrimHintFirstClose = StringDecryptor.Decryptor.decrypt("", "");
    public static final String bgmTrimHintShow = StringDecryptor.Decryptor.decrypt("", "");
    public static final String confirmMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String defaultMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String formatMessage = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * A separate field from ShortMessages.freeSpaceClick with its own call; code that statically
     * imports both classes must qualify the name when using it.
     */
    public static final String freeSpaceClick = StringDecryptor.Decryptor.decrypt("", "");
    public static final String groupExpandedMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String lowStorage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String mainAudioRateMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String saveFormatMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String scaleDownMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String scaleUpMessage = StringDecryptor.Decryptor.decrypt("", "");
    public static final String sdCardConfirmClick = StringDecryptor.Decryptor.decrypt("", "");
    public static final String sdCardDialogShow = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * MESSAGE_NOT_SAVED and formatMessage2 are the last two fields, so their calls are the last
     * work done before class initialization completes.
     */
    public static final String MESSAGE_NOT_SAVED = StringDecryptor.Decryptor.decrypt("", "");
    public static final String formatMessage2 = StringDecryptor.Decryptor.decrypt("", "");

    /**
     * Has no members; within this class its only role is as the type of PLACEHOLDER.
     */
    public static final class Placeholder {}

    // Formats the text with the arguments, if any, and dispatches it under STRING_ID_0.
    public static final void showMessage(String text, Object... args) {
        App instance = App.instance;
        // Looked up per call rather than stored, so the class keeps no App reference between
        // messages.
        App app = App.Companion.getInstance();
        // An empty argument list, as in a call with just the text, sends the text as written; a
        // null array passed in place of arguments throws NullPointerException here.
        if (args.length != 0) {
            // Copying gives StringFormat.format its own array of the same length, so the caller's
            // varargs array is not passed on.
            Object[] formatArgs = Arrays.copyOf(args, args.length);
            // The count always equals the copy's length: for showMessage(text, 5, "b") it is 2,
            // and the formatted result replaces text.
            text = StringFormat.format(formatArgs, formatArgs.length, text, "", "");
        }
        // Dispatch happens on both paths, with STRING_ID_0 fixed for this class and the text
        // either formatted or unchanged.
        MessageDispatcher.dispatch(app, STRING_ID_0, text);
    }
}
