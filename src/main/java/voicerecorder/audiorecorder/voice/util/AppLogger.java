/*
 * Routes app log messages. logInfo and log can format arguments through MessageFormatter, then
 * record the text as an event through EventLogger2 under logTag, together with the App instance.
 * info, d and debug skip formatting and hand the raw text to LogUtils2. The class also holds a set
 * of decoded string constants and a shared LogLock instance, all built once when the class is
 * initialized, before any of its methods can run.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.util.MessageFormatter;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.App;

public final class AppLogger {
    public static final String logTag = StringDecoder.decode("", "");

    /**
     * A single shared instance of the member-less LogLock class; only its identity can matter to
     * callers.
     */
    public static final AppLogger.LogLock lock = new AppLogger.LogLock();

    public static final String ACTION_1 = StringDecoder.decode("", "");
    public static final String ACTION_2 = StringDecoder.decode("", "");
    public static final String ACTION_3 = StringDecoder.decode("", "");
    public static final String ACTION_4 = StringDecoder.decode("", "");
    public static final String ACTION_5 = StringDecoder.decode("", "");
    public static final String ACTION_6 = StringDecoder.decode("", "");
    public static final String ACTION_7 = StringDecoder.decode("", "");
    public static final String textB = StringDecoder.decode("", "");
    public static final String ACTION_8 = StringDecoder.decode("", "");
    public static final String ACTION_9 = StringDecoder.decode("", "");
    public static final String ACTION_10 = StringDecoder.decode("", "");
    public static final String ACTION_11 = StringDecoder.decode("", "");
    public static final String ACTION_12 = StringDecoder.decode("", "");
    public static final String ACTION_13 = StringDecoder.decode("", "");
    public static final String ACTION_14 = StringDecoder.decode("", "");
    public static final String ACTION_15 = StringDecoder.decode("", "");
    public static final String ACTION_16 = StringDecoder.decode("", "");
    public static final String ACTION_17 = StringDecoder.decode("", "");
    public static final String ACTION_18 = StringDecoder.decode("", "");
    public static final String ACTION_19 = StringDecoder.decode("", "");
    public static final String ACTION_20 = StringDecoder.decode("", "");
    public static final String ACTION_21 = StringDecoder.decode("", "");
    public static final String ACTION_22 = StringDecoder.decode("", "");
    public static final String ACTION_23 = StringDecoder.decode("", "");
    public static final String ACTION_24 = StringDecoder.decode("", "");
    public static final String ACTION_25 = StringDecoder.decode("", "");
    public static final String ACTION_26 = StringDecoder.decode("", "");
    public static final String importAudio = StringDecoder.decode("", "");
    public static final String importStepOneEvent = StringDecoder.decode("", "");
    public static final String importOtherStepEvent = StringDecoder.decode("", "");
    public static final String searchImport = StringDecoder.decode("", "");

    /**
     * With no arguments the text is recorded as given. With, say, two arguments, a same-length
     * copy of them and its count 2 go to MessageFormatter.format along with the text, and its
     * result is what gets recorded.
     */
    public static final void logInfo(String text, Object... args) {
        App app = App.Companion.getInstance();
        String infoText = text;
        if (args.length != 0) {
            Object[] copyOfRange = Arrays.copyOf(args, args.length);
            infoText = MessageFormatter.format(copyOfRange, copyOfRange.length, text, "", "");
        }

        EventLogger2.logEvent(app, logTag, infoText);
    }

    /**
     * Calls logInfo with an empty argument array, so the text always reaches EventLogger2
     * unformatted.
     */
    public static final void log(String text) {
        logInfo(text);
    }

    /**
     * Unlike log, info goes to LogUtils2 rather than EventLogger2; d behaves identically.
     */
    public static final void info(String text) {
        LogUtils2.log(text);
    }

    public static final void d(String text) {
        LogUtils2.log(text);
    }

    /**
     * The flag is forwarded unchanged to LogUtils2.logMessage, which decides what it means.
     */
    public static final void debug(String text, boolean flag) {
        LogUtils2.logMessage(text, flag);
    }

    public static final class LogLock {
    }

    public static final String cancelEvent = StringDecoder.decode("", ""), searchCancel = StringDecoder.decode("", "");
}
