package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.util.MessageFormatter;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.App;

public final class ErrorLogger {
    public static final String logTag = StringDecoder.decode("", "");

    public static final ErrorLogger.ErrorLock lock = new ErrorLogger.ErrorLock();

    public static final String ACTION_1 = StringDecoder.decode("", "");
    public static final String ACTION_2 = StringDecoder.decode("", "");
    public static final String ACTION_3 = StringDecoder.decode("", "");
    public static final String ACTION_4 = StringDecoder.decode("", "");
    public static final String ACTION_5 = StringDecoder.decode("", "");
    public static final String ACTION_6 = StringDecoder.decode("", "");
    public static final String ACTION_7 = StringDecoder.decode("", "");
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
    public static final String textB = StringDecoder.decode("", "");
    public static final String textI = StringDecoder.decode("", "");
    public static final String textJ = StringDecoder.decode("", "");
    public static final String textK = StringDecoder.decode("", "");
    public static final String textL = StringDecoder.decode("", "");
    public static final String textM = StringDecoder.decode("", "");

    public static final void logWarning(String text, Object... args) {
        App app = App.Companion.getInstance();
        String warningText = text;
        if (args.length != 0) {
            Object[] copyOfRange = Arrays.copyOf(args, args.length);
            warningText = MessageFormatter.format(copyOfRange, copyOfRange.length, text, "", "");
        }

        EventLogger2.logEvent(app, logTag, warningText);
    }

    // Called (unused kind 5 of ValueSupplier) under the report lock; the first commit keeps no state for it.
    public static void updateDimentions(ErrorLock lock) {
    }

    public static final class ErrorLock {
    }

    public static final String backgroundSoundClick = StringDecoder.decode("", ""), backupEvent = StringDecoder.decode("", ""), compressClick = StringDecoder.decode("", ""), compressGuideDismiss = StringDecoder.decode("", ""), compressGuideSecondOption = StringDecoder.decode("", ""), compressGuideShare = StringDecoder.decode("", ""), compressGuideThirdOption = StringDecoder.decode("", ""), compressLowBitrate = StringDecoder.decode("", ""), compressTooSmall = StringDecoder.decode("", ""), pathClick = StringDecoder.decode("", ""), shareEvent = StringDecoder.decode("", ""), shareLinkClick = StringDecoder.decode("", ""), shareLinkEvent = StringDecoder.decode("", "");
    public static void log(String text) { logWarning(text); }
}
