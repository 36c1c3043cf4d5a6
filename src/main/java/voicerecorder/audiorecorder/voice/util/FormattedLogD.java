/*
 * Sends app event-log entries under one fixed tag and keeps twelve string constants, constantB to
 * constantM, each reachable under a second, more descriptive name. Every constant is filled once
 * by StringDecryptor.Decryptor.decrypt when the class initializes.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.App;

public final class FormattedLogD {
    public static final String logTag = StringDecryptor.Decryptor.decrypt("", "");
    public static final HolderD holder = new HolderD();
    /**
     * These twelve must stay declared above the alias line. Java rejects reading a static final by
     * simple name before its declaration, and this order also means each alias points to the same
     * String object as its constant.
     */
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

    // Compress processing-time buckets, in declaration order.
    public static final String timeUnder5s = constantB, time5To10s = constantC, time10To30s = constantD, time30To60s = constantE, time1To2Min = constantF, time2To5Min = constantG, time5To10Min = constantH, time10To30Min = constantI, time30To60Min = constantJ, time1To2H = constantK, time2To3H = constantL, timeOver3H = constantM;

    /**
     * Nested type with no members; holder keeps its only instance.
     */
    public static final class HolderD {
    }

    // Formats the message only when arguments are given, then logs it under this tag.
    public static final void log(String str, Object... args) {
        App app = App.Companion.getInstance();
        // With no extra arguments, str is logged as is. Otherwise formatArgs gets a copy of args
        // and its length. An explicit null array throws NullPointerException at args.length.
        EventLogger2.logEvent(app, logTag, args.length == 0 ? str : MessageFormatter.ArgFormatter.formatArgs(Arrays.copyOf(args, args.length), args.length, str, "", ""));
    }
}
