/*
 * Sends app log events through EventLogger2 and holds a set of string constants, each produced
 * once by StringDecoder.decrypt while the class initializes. log takes a message and optional
 * arguments. With no arguments the message goes out unchanged. With arguments, getFormattedLog
 * builds the text through MessageFormatter.ArgFormatter first. The event is then handed to
 * EventLogger2.logAppEvent together with the current application from App.Companion.getInstance()
 * and encStrJ0. Since every field is static and initialized in declaration order, the first use of
 * any member runs all the decrypt calls, including those behind the compressed-size and
 * size-reduced bucket aliases.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.App;

/**
 * Only static members are used here, so callers never need an instance and nothing is set up
 * before log is called.
 */
public final class LogHelper {
    /**
     * encStrJ0 goes out as the second argument of every logAppEvent call made by log, so changing
     * it affects all events logged through this class.
     */
    public static final String encStrJ0 = StringDecoder.decrypt("", "");
    /**
     * Single shared Companion instance. It is created during static initialization between
     * encStrJ0 and encStrB and carries no state.
     */
    public static final Companion Companion = new Companion();
    /**
     * encStrB through encStrUpperQ are referenced by name by the compressed-size and size-reduced
     * bucket aliases below. Those aliases point at the same String objects, so changing one of
     * these fields changes the bucket that shares its value. For example, sizeUnder1M is encStrB
     * and reducedNegative is encStrT.
     */
    public static final String encStrB = StringDecoder.decrypt("", "");
    public static final String encStrC = StringDecoder.decrypt("", "");
    public static final String encStrD = StringDecoder.decrypt("", "");
    public static final String encStrE = StringDecoder.decrypt("", "");
    public static final String encStrF = StringDecoder.decrypt("", "");
    public static final String encStrG = StringDecoder.decrypt("", "");
    public static final String encStrH = StringDecoder.decrypt("", "");
    public static final String encStrI = StringDecoder.decrypt("", "");
    public static final String encStrJ = StringDecoder.decrypt("", "");
    public static final String encStrK = StringDecoder.decrypt("", "");
    public static final String encStrL = StringDecoder.decrypt("", "");
    public static final String encStrM = StringDecoder.decrypt("", "");
    public static final String encStrN = StringDecoder.decrypt("", "");
    public static final String encStrO = StringDecoder.decrypt("", "");
    public static final String encStrP = StringDecoder.decrypt("", "");
    public static final String encStrQ = StringDecoder.decrypt("", "");
    public static final String encStrR = StringDecoder.decrypt("", "");
    public static final String encStrS = StringDecoder.decrypt("", "");
    public static final String encStrT = StringDecoder.decrypt("", "");
    public static final String encStrU = StringDecoder.decrypt("", "");
    public static final String encStrV = StringDecoder.decrypt("", "");
    public static final String encStrW = StringDecoder.decrypt("", "");
    public static final String encStrX = StringDecoder.decrypt("", "");
    public static final String encStrY = StringDecoder.decrypt("", "");
    public static final String encStrLowerZ = StringDecoder.decrypt("", "");
    public static final String encStrUpperA = StringDecoder.decrypt("", "");
    public static final String encStrUpperB = StringDecoder.decrypt("", "");
    public static final String encStrUpperC = StringDecoder.decrypt("", "");
    public static final String encStrUpperD = StringDecoder.decrypt("", "");
    public static final String encStrUpperE = StringDecoder.decrypt("", "");
    public static final String encStrUpperF = StringDecoder.decrypt("", "");
    public static final String encStrUpperG = StringDecoder.decrypt("", "");
    public static final String encStrUpperH = StringDecoder.decrypt("", "");
    public static final String encStrUpperI = StringDecoder.decrypt("", "");
    public static final String encStrUpperJ = StringDecoder.decrypt("", "");
    public static final String encStrUpperK = StringDecoder.decrypt("", "");
    public static final String encStrUpperL = StringDecoder.decrypt("", "");
    public static final String encStrUpperM = StringDecoder.decrypt("", "");
    public static final String encStrUpperN = StringDecoder.decrypt("", "");
    public static final String encStrUpperO = StringDecoder.decrypt("", "");
    public static final String encStrUpperP = StringDecoder.decrypt("", "");
    public static final String encStrUpperQ = StringDecoder.decrypt("", "");
    public static final String encStrUpperR = StringDecoder.decrypt("", "");
    public static final String encStrUpperS = StringDecoder.decrypt("", "");
    public static final String encStrUpperT = StringDecoder.decrypt("", "");
    public static final String encStrUpperU = StringDecoder.decrypt("", "");
    public static final String encStrUpperV = StringDecoder.decrypt("", "");
    public static final String encStrUpperW = StringDecoder.decrypt("", "");
    public static final String encStrUpperX = StringDecoder.decrypt("", "");
    public static final String encStrUpperY = StringDecoder.decrypt("", "");
    public static final String encStrUpperZ = StringDecoder.decrypt("", "");
    public static final String encStrA0 = StringDecoder.decrypt("", "");
    public static final String encStrB0 = StringDecoder.decrypt("", "");
    public static final String encStrC0 = StringDecoder.decrypt("", "");
    public static final String encStrD0 = StringDecoder.decrypt("", "");
    public static final String encStrE0 = StringDecoder.decrypt("", "");
    public static final String encStrF0 = StringDecoder.decrypt("", "");
    public static final String encStrG0 = StringDecoder.decrypt("", "");
    public static final String encStrH0 = StringDecoder.decrypt("", "");
    public static final String encStrI0 = StringDecoder.decrypt("", "");

    // Compress result buckets (compressed size, then size reduced), in declaration order.
    public static final String sizeUnder1M = encStrB, size1To5M = encStrC, size5To10M = encStrD, size10To20M = encStrE, size20To30M = encStrF, size30To50M = encStrG, size50To70M = encStrH, size70To100M = encStrI, size100To150M = encStrJ, size150To200M = encStrK, size200To300M = encStrL, size300To500M = encStrM, size500To700M = encStrN, size700MTo1G = encStrO, size1To2G = encStrP, size2To4G = encStrQ, size4To6G = encStrR, sizeOver6G = encStrS, reducedNegative = encStrT, reducedUnder200K = encStrU, reduced200KTo1M = encStrV, reduced1To3M = encStrW, reduced3To5M = encStrX, reduced5To10M = encStrY, reduced10To20M = encStrLowerZ, reduced20To30M = encStrUpperA, reduced30To50M = encStrUpperB, reduced50To70M = encStrUpperC, reduced70To100M = encStrUpperD, reduced100To150M = encStrUpperE, reduced150To200M = encStrUpperF, reduced200To250M = encStrUpperG, reduced250To300M = encStrUpperH, reduced300To400M = encStrUpperI, reduced400To500M = encStrUpperJ, reduced500To700M = encStrUpperK, reduced700MTo1G = encStrUpperL, reduced1To2G = encStrUpperM, reduced2To3G = encStrUpperN, reduced3To4G = encStrUpperO, reduced4To5G = encStrUpperP, reducedOver5G = encStrUpperQ;

    // The source-size buckets above 6 GB that the compress start logs.
    public static final String size6To8G = StringDecoder.decrypt("", ""), size8To10G = StringDecoder.decrypt("", "");

    /**
     * When objArr is empty, str is forwarded exactly as given and never reaches the formatter.
     * With one or more arguments, the formatted text is sent instead. The application object is
     * fetched again on each call, so log depends on App.Companion.getInstance() being usable at
     * the moment of logging.
     */
    public static final void log(String str, final Object... objArr) {
        EventLogger2.logAppEvent(App.Companion.getInstance(), encStrJ0, objArr.length != 0 ? getFormattedLog(str, objArr) : str);
    }

    /**
     * Builds the message text from the pattern str and the arguments, and is only reached when
     * there is at least one argument. It passes the copied array, its length, the pattern and two
     * literal empty strings to ArgFormatter.format, in that order, and returns that call's result
     * unchanged.
     */
    private static String getFormattedLog(String str, Object[] objArr) {
        // Arrays.copyOf with the full length gives the formatter a separate array holding the same
        // elements. This matters because a varargs caller can pass its own array directly. An
        // array of three arguments becomes a new three-element array.
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        return MessageFormatter.ArgFormatter.format(copyOf, copyOf.length, str, "", "");
    }

    /**
     * Has no fields or methods, so the Companion instance only serves as a reachable object.
     */
    public static final class Companion {}
}
