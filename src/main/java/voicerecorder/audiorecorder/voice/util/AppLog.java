/*
 * Routes log and event messages to EventLogger2 under one tag, optionally filling in arguments
 * through MessageFormatter first. Every string constant here, the tag included, comes from
 * StringDecryptor.decrypt during class initialization, so the first use of AppLog runs those calls
 * in source order. debug, info, verbose and onEvent all end in log, which is the only caller of
 * EventLogger2 in this class.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.util.StringDecryptor;
import voicerecorder.audiorecorder.voice.util.MessageFormatter;
import voicerecorder.audiorecorder.voice.App;

public final class AppLog {

    /**
     * Tag sent with every message to EventLogger2.logEvent; the first static block assigns it
     * before marker and the later constants are set.
     */
    static public final String logTag;

    static {
        logTag = StringDecryptor.decrypt("", "");
    }

    public static final Marker marker = new Marker();
    public static final String pauseEvent = StringDecryptor.decrypt("", "");
    public static final String playEvent = StringDecryptor.decrypt("", "");
    public static final String backupClick = StringDecryptor.decrypt("", ""), deleteClick = StringDecryptor.decrypt("", "");

    /**
     * Formatting runs only when at least one argument is given. With none, text reaches
     * EventLogger2 exactly as passed, which is the path debug, info and verbose always take.
     */
    static public final void log(String text, Object... res) {
        App appReader = App.instance;
        // The App from InstanceHolder is the object handed to EventLogger2 along with the tag.
        App app = App.InstanceHolder.getInstance();
        if (res.length != 0) {
            // MessageFormatter gets a copy of the arguments, their count and two empty affixes,
            // and its result replaces text.
            Object[] content = Arrays.copyOf(res, res.length);
            String textPrevious = "";
            String textPost = "";
            text = MessageFormatter.format(content, content.length, text, textPrevious, textPost);
        }

        EventLogger2.logEvent(app, logTag, text);
    }

    public static final String SAVE_PLAY = StringDecryptor.decrypt("", "");
    public static final String hintEvent = StringDecryptor.decrypt("", "");

    public static void debug(String text) {
        log(text);
    }

    public static void verbose(String text, boolean toFile) {
        log(text);
    }

    public static void info(String text) {
        log(text);
    }

    /**
     * Has no state; marker holds one instance created at class initialization.
     */
    public static final class Marker {
    }


    static public final String textB;

    static public final String textC;

    static public final String textD;

    static public final String textE;

    static public final String textF;

    static public final String textG;

    static public final String textH;

    static public final String textI;

    static public final String textJ;

    static public final String textK;

    static public final String textL;

    static public final String textM;

    static public final String textN;

    static public final String textO;

    static {
        textB = StringDecryptor.decrypt("", "");
        textC = StringDecryptor.decrypt("", "");
        textD = StringDecryptor.decrypt("", "");
        textE = StringDecryptor.decrypt("", "");
        textF = StringDecryptor.decrypt("", "");
        textG = StringDecryptor.decrypt("", "");
        textH = StringDecryptor.decrypt("", "");
        textI = StringDecryptor.decrypt("", "");
        textJ = StringDecryptor.decrypt("", "");
        textK = StringDecryptor.decrypt("", "");
        textL = StringDecryptor.decrypt("", "");
        textM = StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        textN = StringDecryptor.decrypt("", "");
        textO = StringDecryptor.decrypt("", "");
    }

    public static final String TRACK_ID_EDIT_PAGE = StringDecryptor.decrypt("", ""), shareEvent = StringDecryptor.decrypt("", ""), shareLinkEvent = StringDecryptor.decrypt("", "");
    /**
     * The event name is the message text and args are applied through log, so onEvent(shareEvent)
     * with no args logs the name unchanged.
     */
    public static void onEvent(String event, Object... args) { log(event, args); }
}
