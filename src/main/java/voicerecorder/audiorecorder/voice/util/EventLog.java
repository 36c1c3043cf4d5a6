/*
 * Sends event messages to EventLogger2 under the tag constantV, and holds many event-name strings
 * for callers to log. Java runs static field initializers and the static block in textual order.
 * So the inline constants above the block are set before constantV, and those below it are set
 * after. track, report and log are three names for the same call to logEvent with no arguments.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import common.Utilities;
import voicerecorder.audiorecorder.voice.util.Decryptor;
import voicerecorder.audiorecorder.voice.App;

public final class EventLog {
    public static final String constantV;
    public static final Companion companion;
    /**
     * These initializers run before the static block below. constantV is therefore still null
     * while they execute, so none of them may call logEvent.
     */
    public static final String NOT_SIGNED_IN = Decryptor.decrypt("", "");
    public static final String NO_NETWORK = Decryptor.decrypt("", "");
    public static final String NETWORK_READY = Decryptor.decrypt("", "");
    public static final String NETWORK_UNAVAILABLE = Decryptor.decrypt("", "");
    public static final String configEvent = Decryptor.decrypt("", ""), startupEvent = Decryptor.decrypt("", ""), trackedEvent = Decryptor.decrypt("", "");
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
    public static final String constantL;
    public static final String constantM;
    public static final String constantN;
    public static final String constantO;
    public static final String constantP;
    public static final String constantQ;
    public static final String constantR;
    public static final String constantS;
    public static final String constantT;
    public static final String constantU;

    /**
     * With no arguments the message is logged unchanged. With arguments, a copy of the array, its
     * length and the message go to Utilities.format first. The tag constantV is read at call time.
     */
    public static final void logEvent(String message, Object... objArr) {
        EventLogger2.logEvent(App.Companion.getInstance(), EventLog.constantV, objArr.length == 0 ? message : Utilities.format(Arrays.copyOf(objArr, objArr.length), objArr.length, message, "", ""));
    }

    public static final class Companion {
    }

    static {
        // Set first in the block, since logEvent depends on the tag being assigned before any
        // call.
        constantV = Decryptor.decrypt("", "");
        companion = new Companion();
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
        constantL = Decryptor.decrypt("", "");
        constantM = Decryptor.decrypt("", "");
        constantN = Decryptor.decrypt("", "");
        constantO = Decryptor.decrypt("", "");
        constantP = Decryptor.decrypt("", "");
        constantQ = Decryptor.decrypt("", "");
        constantR = Decryptor.decrypt("", "");
        constantS = Decryptor.decrypt("", "");
        constantT = Decryptor.decrypt("", "");
        constantU = Decryptor.decrypt("", "");
    }

    /**
     * These run after the static block because they sit below it in the file.
     */
    public static final String eventBackup = Decryptor.decrypt("", ""), eventNoNetwork = Decryptor.decrypt("", "");
    /**
     * All three pass no format arguments, so a message containing format characters is logged
     * verbatim.
     */
    public static void track(String message) { logEvent(message); }
    public static void report(String message) { logEvent(message); }
    public static void log(String message) { logEvent(message); }
    public static final String sourceFourEvent = Decryptor.decrypt("", ""), sourceFiveEvent = Decryptor.decrypt("", ""), sourceSixEvent = Decryptor.decrypt("", ""), sourceSevenEvent = Decryptor.decrypt("", "");
}
