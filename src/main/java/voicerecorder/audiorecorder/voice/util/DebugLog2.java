/*
 * Sends debug messages to EventLogger2 under a tag fixed at class load, and exposes event-name
 * strings for callers to pass in. logMessage formats only when arguments are given. track is a
 * shorthand for a message with no arguments.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import common.Utilities;
import voicerecorder.audiorecorder.voice.util.Decryptor;
import voicerecorder.audiorecorder.voice.App;

public final class DebugLog2 {
    public static final String logTag;
    public static final Companion companion;
    public static final String constantB;
    public static final String constantC;
    public static final String constantD;
    public static final String constantE;
    public static final String constantF;
    public static final String constantG;
    public static final String constantH;
    public static final String constantI;
    public static final String constantJ;
    public static final String constantK;

    static {
        // logTag is assigned first in this block because logMessage reads it. All constants here
        // are set once, during class initialization.
        logTag = Decryptor.decrypt("", "");
        companion = new Companion();
        Decryptor.decrypt("", "");
        constantB = Decryptor.decrypt("", "");
        constantC = Decryptor.decrypt("", "");
        constantD = Decryptor.decrypt("", "");
        constantE = Decryptor.decrypt("", "");
        constantF = Decryptor.decrypt("", "");
        constantG = Decryptor.decrypt("", "");
        constantH = Decryptor.decrypt("", "");
        constantI = Decryptor.decrypt("", "");
        constantJ = Decryptor.decrypt("", "");
        constantK = Decryptor.decrypt("", "");
    }

    public static final void logMessage(String message, Object... objArr) {
        // An empty argument list skips formatting, so the message is logged exactly as written.
        // Otherwise a copy of the arguments, their count and the message go to Utilities.format,
        // and that result is logged.
        EventLogger2.logEvent(App.Companion.getInstance(), logTag, objArr.length == 0 ? message : Utilities.format(Arrays.copyOf(objArr, objArr.length), objArr.length, message, "", ""));
    }

    public static final class Companion {
    }

    public static final String gainAppliedEvent = Decryptor.decrypt("", ""), gainSkippedEvent = Decryptor.decrypt("", "");
    public static final String checkedEvent = Decryptor.decrypt("", ""), uncheckedEvent = Decryptor.decrypt("", "");

    /**
     * Calls logMessage with no arguments, so the event string reaches EventLogger2 unformatted.
     */
    public static void track(String event) { logMessage(event); }
}
