/*
 * Collects many string constants, each filled by its own StringDecryptor.Decryptor.decrypt call
 * while the class initializes, in declaration order. Five static entry points, log, show, post,
 * logEvent and showMessage, all end in showMessage, which hands the text to MessageDispatcher with
 * the current App and STRING_ID_0. Only showMessage and log pass format arguments through; show,
 * post and logEvent always send their text unformatted.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import formatting.StringFormat;
import voicerecorder.audiorecorder.voice.App;

public final class ShortMessages {

    /**
     * Initialized before every other field and read by showMessage as the second dispatch
     * argument, so each message from this class carries the same value.
     */
    public static final String STRING_ID_0 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String mergeMessage = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * Created between the first two decrypt calls; the nested class has no members, so the object
     * carries no state.
     */
    public static final Placeholder PLACEHOLDER = new Placeholder();
    public static final String PLAY = StringDecryptor.Decryptor.decrypt("", "");
    public static final String PAUSE = StringDecryptor.Decryptor.decrypt("", "");
    public static final String DELETE = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * The numbered and named constants from here on are not read inside this class; each holds
     * whatever its own call returned, computed once when the class is initialized.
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
    public static final String messageTooLong = StringDecryptor.Decryptor.decrypt("", "");
    public static final String messageTooLarge = StringDecryptor.Decryptor.decrypt("", "");
    public static final String PLAYBACK_ERROR = StringDecryptor.Decryptor.decrypt("", "");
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

    // The hidden event names under the names their callers read
    public static final String MERGE_CLICK = StringDecryptor.Decryptor.decrypt("", "");
    public static final String INTERNAL_AUDIO_HINT_CLOSE = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * A separate field from ToastMessages2.freeSpaceClick with its own call; code that statically
     * imports both classes must qualify the name when using it.
     */
    public static final String freeSpaceClick = StringDecryptor.Decryptor.decrypt("", "");
    public static final String mergeClickEvent = StringDecryptor.Decryptor.decrypt("", "");

    public static final class Placeholder {}

    /**
     * Forwards the varargs array unchanged, so log and showMessage behave the same for the same
     * arguments.
     */
    public static void log(String text, Object... args) {
        showMessage(text, args);
    }

    // Formats the text with the arguments, if any, and dispatches it under STRING_ID_0.
    public static final void showMessage(String text, Object... args) {
        App instance = App.instance;
        // The App is looked up on every call rather than kept in a field, so the class holds no
        // reference to it.
        App app = App.Companion.getInstance();
        // Zero arguments skip StringFormat entirely, so the text is sent exactly as written.
        if (args.length != 0) {
            // The varargs array is copied first, so StringFormat.format works on its own array and
            // the caller's array is not handed on.
            Object[] formatArgs = Arrays.copyOf(args, args.length);
            // The count passed is the copy's length, for example 3 for three arguments; the
            // formatted result replaces text.
            text = StringFormat.format(formatArgs, formatArgs.length, text, "", "");
        }
        MessageDispatcher.dispatch(app, STRING_ID_0, text);
    }

    /**
     * These fourteen constants are initialized left to right and only after every field above,
     * since static initialization follows textual order; an exception from any call fails
     * initialization of the whole class.
     */
    public static final String LOADING_MESSAGE = StringDecryptor.Decryptor.decrypt("", ""), MERGE_FAILED = StringDecryptor.Decryptor.decrypt("", ""), MERGE_FAILED_CLOSE = StringDecryptor.Decryptor.decrypt("", ""), MERGE_FAILED_MODE_ONE = StringDecryptor.Decryptor.decrypt("", ""), MERGE_FAILED_MODE_TWO = StringDecryptor.Decryptor.decrypt("", ""), MERGE_FORMAT = StringDecryptor.Decryptor.decrypt("", ""), MERGE_START = StringDecryptor.Decryptor.decrypt("", ""), exposureInfo = StringDecryptor.Decryptor.decrypt("", ""), mergeFailedClick = StringDecryptor.Decryptor.decrypt("", ""), mergeUnsavedMessage = StringDecryptor.Decryptor.decrypt("", ""), merged = StringDecryptor.Decryptor.decrypt("", ""), sourceTag = StringDecryptor.Decryptor.decrypt("", ""), storageFull = StringDecryptor.Decryptor.decrypt("", ""), storageLow = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * show, post and logEvent call showMessage with an empty argument array, so their text never
     * goes through StringFormat.
     */
    public static void show(String text) { showMessage(text); }
    public static void post(String text) { showMessage(text); }
    public static void logEvent(String text) { showMessage(text); }
}
