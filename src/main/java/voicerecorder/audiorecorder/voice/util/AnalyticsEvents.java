/*
 * Holds decoded event-name constants and a logEvent helper. The helper formats an optional
 * argument list into one message and sends it to EventLogger2 under this class's logTag, with the
 * App from App.InstanceHolder. More constants, a reference to the shared EventTracker and a log
 * alias come after the helper. Static fields are set in source order, so all of them are assigned
 * by the time the class has finished loading.
 */
package voicerecorder.audiorecorder.voice.util;

import static decoder.StringDecoder.decode;

import java.util.Arrays;

import formatting.StringFormatter;
import voicerecorder.audiorecorder.voice.App;

public final class AnalyticsEvents {

    public static final String logTag = decode("", "");
    /**
     * An instance of the empty nested Lock class; it carries no state of its own.
     */
    public static final Lock lock = new Lock();

    public static final String eventNameB = decode("", "");
    public static final String eventNameC = decode("", "");
    public static final String eventNameD = decode("", "");
    public static final String eventNameE = decode("", "");
    public static final String freeSpaceClick = decode("", "");
    public static final String eventNameF = decode("", "");
    public static final String eventNameG = decode("", "");
    public static final String eventNameH = decode("", "");
    public static final String eventNameI = decode("", "");
    public static final String eventNameJ = decode("", "");
    public static final String eventNameK = decode("", "");
    public static final String eventNameL = decode("", "");
    public static final String eventNameM = decode("", "");
    public static final String eventNameN = decode("", "");
    public static final String eventNameO = decode("", "");
    public static final String eventNameP = decode("", "");
    public static final String eventNameQ = decode("", "");
    public static final String eventNameR = decode("", "");
    public static final String eventNameS = decode("", "");
    public static final String eventNameT = decode("", "");
    public static final String eventNameU = decode("", "");
    public static final String eventNameV = decode("", "");
    public static final String eventNameW = decode("", "");
    public static final String eventNameX = decode("", "");
    public static final String eventNameY = decode("", "");

    public static final class Lock { }

    public static final void logEvent(String format, Object... args) {
        App INSTANCE = App.instance;
        App mContext = App.InstanceHolder.getInstance();
        String eventMessage = format;
        // Zero arguments skip formatting, so a format such as freeSpaceClick is logged exactly as
        // decode produced it.
        if (args.length != 0) {
            // Only a copy of args and its length reach StringFormatter; the caller's array is not
            // handed on.
            Object[] argsCopy = Arrays.copyOf(args, args.length);
            eventMessage = StringFormatter.formatArgs(argsCopy, argsCopy.length, format, "", "");
        }
        EventLogger2.logEvent(mContext, logTag, eventMessage);
    }

    public static final String compressSaved = decode("", ""), compressAudioInfo = decode("", ""), compressFormat = decode("", ""), compressSaveFailed = decode("", "");
    public static final String compressCategory = decode("", ""), compressCloseShown = decode("", ""), compressScreen = decode("", ""), compressStart = decode("", ""), eventDialogShown = decode("", ""), eventSpaceFreed = decode("", ""), o1508_enable_auto_backup_p = decode("", ""), soundDialogEvent = decode("", ""), soundSaveEvent = decode("", "");
    public static final String compressSource = decode("", ""), compressOptions = decode("", ""), compressDefault = decode("", ""), compressCustom = decode("", "");
    /**
     * Read once during this class's initialization, so it holds whatever EventTracker.instance
     * referred to at that moment.
     */
    public static final EventTracker tracker = EventTracker.instance;
    /**
     * The args array is forwarded as is rather than wrapped again, so log(f, 1, 2) reaches
     * logEvent with two arguments, not one nested array.
     */
    public static void log(String format, Object... args) { logEvent(format, args); }
}
