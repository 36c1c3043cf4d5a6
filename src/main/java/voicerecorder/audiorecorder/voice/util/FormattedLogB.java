/*
 * Sends app event-log entries under one fixed tag and holds twenty-six more string constants for
 * callers to use as messages. The first fifteen come from field initializers. The last eleven are
 * set in the static block, which Java runs after those initializers because it comes later in the
 * text. Every value is produced by StringDecryptor.Decryptor.decrypt once, at class
 * initialization, and stays fixed afterwards.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.App;

public final class FormattedLogB {
    /**
     * log reads this for every entry. As the first static field, it is set before any other.
     */
    public static final String logTag = StringDecryptor.Decryptor.decrypt("", "");
    public static final HolderB holder = new HolderB();
    public static final String constantB = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantC = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantD = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantE = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantF = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantG = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantH = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantI = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantJ = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantK = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantL = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantM = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantN = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantO = StringDecryptor.Decryptor.decrypt("", "");
    public static final String constantP = StringDecryptor.Decryptor.decrypt("", "");
    /**
     * These are blank finals, so the compiler requires the static block to assign each one exactly
     * once before initialization ends.
     */
    public static final String constantQ;
    public static final String constantR;
    public static final String constantS;
    public static final String constantT;
    public static final String constantU;
    public static final String constantV;
    public static final String constantW;
    public static final String constantX;
    public static final String constantY;
    public static final String constantZ;
    public static final String constantA1;

    static {
        // The value returned here is not stored; only the call itself happens before constantQ is
        // assigned.
        StringDecryptor.Decryptor.decrypt("", "");
        constantQ = StringDecryptor.Decryptor.decrypt("", "");
        constantR = StringDecryptor.Decryptor.decrypt("", "");
        constantS = StringDecryptor.Decryptor.decrypt("", "");
        constantT = StringDecryptor.Decryptor.decrypt("", "");
        constantU = StringDecryptor.Decryptor.decrypt("", "");
        constantV = StringDecryptor.Decryptor.decrypt("", "");
        constantW = StringDecryptor.Decryptor.decrypt("", "");
        constantX = StringDecryptor.Decryptor.decrypt("", "");
        constantY = StringDecryptor.Decryptor.decrypt("", "");
        constantZ = StringDecryptor.Decryptor.decrypt("", "");
        constantA1 = StringDecryptor.Decryptor.decrypt("", "");
    }

    /**
     * Nested type with no members; holder keeps its only instance.
     */
    public static final class HolderB {
    }

    // Formats the message only when arguments are given, then logs it under this tag.
    public static final void log(String str, Object... args) {
        App app = App.Companion.getInstance();
        // With no extra arguments, str goes out unchanged and formatArgs is not called. Otherwise
        // formatArgs gets a copy of args plus its length. An explicit null array fails with
        // NullPointerException at args.length.
        EventLogger2.logEvent(app, logTag, args.length == 0 ? str : MessageFormatter.ArgFormatter.formatArgs(Arrays.copyOf(args, args.length), args.length, str, "", ""));
    }
}
