/*
 * Sends app event-log entries under one fixed tag and keeps a set of message constants that
 * callers pick from. Every field is set once, in the order written, by
 * StringDecryptor.Decryptor.decrypt when the class is first used.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.App;

public final class FormattedLogE {
    public static final String logTag = StringDecryptor.Decryptor.decrypt("", "");
    public static final HolderE holder = new HolderE();
    /**
     * Sixteen constants follow. Their names mark 1 to 5 one by one, then ten-wide ranges from 6 to
     * 100, then over 100.
     */
    public static final String msg1 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg2 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg3 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg4 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg5 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg6to10 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg11to20 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg21to30 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg31to40 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg41to50 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg51to60 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg61to70 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg71to80 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg81to90 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msg91to100 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String msgOver100 = StringDecryptor.Decryptor.decrypt("", "");

    /**
     * Nested type with no members; holder keeps its only instance.
     */
    public static final class HolderE {
    }

    // Formats the message only when arguments are given, then logs it under this tag.
    public static final void log(String str, Object... args) {
        App app = App.Companion.getInstance();
        // With no extra arguments, str is logged as is and formatArgs is not called. Otherwise it
        // receives a copy of args and its length. An explicit null array throws
        // NullPointerException at args.length.
        EventLogger2.logEvent(app, logTag, args.length == 0 ? str : MessageFormatter.ArgFormatter.formatArgs(Arrays.copyOf(args, args.length), args.length, str, "", ""));
    }
}
