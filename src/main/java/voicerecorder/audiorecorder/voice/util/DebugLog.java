/*
 * Debug logging helpers that optionally format a message with arguments and pass it, under a fixed
 * tag, to EventLogger2 along with the application instance. The tag and the text constants are
 * each obtained once from Decryptor.decrypt when the class initializes. Both log overloads and
 * record funnel into logMessage, while logCount writes through the LogUtils2 object it is given.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;
import voicerecorder.audiorecorder.voice.util.Decryptor;

import voicerecorder.audiorecorder.voice.App;

public final class DebugLog {
    public static final String logTag;
    public static final LockHolder lock;

    public static final String messageText;

    public static final String detailText;

    public static final String noteText;

    public static final String statusText;

    public static final String summaryText;

    public static final String footerText;
    public static final String messageE = Decryptor.decrypt("", ""), messageF = Decryptor.decrypt("", "");

    static {
        logTag = Decryptor.decrypt("", "");
        lock = new LockHolder();
        messageText = Decryptor.decrypt("", "");
        detailText = Decryptor.decrypt("", "");
        noteText = Decryptor.decrypt("", "");
        statusText = Decryptor.decrypt("", "");
        summaryText = Decryptor.decrypt("", "");
        footerText = Decryptor.decrypt("", "");
    }

    public static final class LockHolder {
    }

    /**
     * An empty args array leaves the message exactly as given; otherwise a copy of args is
     * formatted into the message by ArgFormatter before it is sent.
     */
    public static final void logMessage(String message, Object... args) {
        App instance = App.instance;
        App app = App.Companion.getInstance();
        String tag = logTag;
        if (args.length != 0) {
            Object[] copyOf = Arrays.copyOf(args, args.length);
            message = ArgFormatter.format(copyOf, copyOf.length, message, "", "");
        }
        EventLogger2.logEvent(app, tag, message);
    }

    public static final String OPTION_EVENT = Decryptor.decrypt("", ""), dismissedWithoutChoice = Decryptor.decrypt("", "");
    public static final DebugLog instance = new DebugLog();
    public void log(String message, Object... args) { logMessage(message, args); }
    public static void log(String message) { logMessage(message); }
    public static void record(String message) { logMessage(message); }
    /**
     * The count is appended with no separator, so "items" and 3 give "items3", and the text
     * bypasses logTag and EventLogger2.
     */
    public static void logCount(String message, int count, LogUtils2 log) { log.log(message + count); }
}
