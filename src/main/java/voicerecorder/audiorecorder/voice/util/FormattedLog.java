/*
 * Sends app event-log entries under one fixed tag, and keeps a set of string constants that
 * callers can pass as messages. Every field is filled once, when the class is first used, in the
 * order written, by StringDecryptor.Decryptor.decrypt. log fetches the App singleton and hands it,
 * together with the tag and the message, to EventLogger2.logEvent.
 */
package voicerecorder.audiorecorder.voice.util;

import java.util.Arrays;

import voicerecorder.audiorecorder.voice.App;

public final class FormattedLog {
    /**
     * log reads this for every entry. As the first static field, it is set before any other.
     */
    public static final String logTag = StringDecryptor.Decryptor.decrypt("", "");
    public static final Holder holder = new Holder();
    /**
     * Sixteen constants follow. Their names mark the counts 1 to 5 one by one, then ten-wide
     * ranges from 6 to 100, then over 100.
     */
    public static final String importCount1 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount2 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount3 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount4 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount5 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount6To10 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount11To20 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount21To30 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount31To40 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount41To50 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount51To60 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount61To70 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount71To80 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount81To90 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCount91To100 = StringDecryptor.Decryptor.decrypt("", "");
    public static final String importCountOver100 = StringDecryptor.Decryptor.decrypt("", "");

    /**
     * Nested type with no members; holder keeps its only instance.
     */
    public static final class Holder {
    }

    // Formats the message only when arguments are given, then logs it under this tag.
    public static final void log(String str, Object... args) {
        App app = App.Companion.getInstance();
        // With no extra arguments, str goes out unchanged and the formatter is skipped. Otherwise
        // a copy of args and its length go to formatArgs. Passing an explicit null array throws
        // NullPointerException at args.length.
        EventLogger2.logEvent(app, logTag, args.length == 0 ? str : MessageFormatter.ArgFormatter.formatArgs(Arrays.copyOf(args, args.length), args.length, str, "", ""));
    }
}
