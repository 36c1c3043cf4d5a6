/*
 * Defines a fixed set of string constants, each one set by decode when the class is initialized,
 * plus a logEvent helper. logEvent builds one message from a format string and optional arguments.
 * It passes that message to EventLogger2, together with this class's logTag and the App obtained
 * from App.InstanceHolder.
 */
package voicerecorder.audiorecorder.voice.util;

import static decoder.StringDecoder.decode;

import java.util.Arrays;

import formatting.StringFormatter;
import voicerecorder.audiorecorder.voice.App;

public final class ActionEvents {

    public static final String logTag = decode("", "");
    public static final ActionLock lock = new ActionLock();

    public static final String actionNameB = decode("", "");
    public static final String actionNameC = decode("", "");
    public static final String actionNameD = decode("", "");
    public static final String actionNameE = decode("", "");
    public static final String actionNameF = decode("", "");
    public static final String actionNameG = decode("", "");
    public static final String actionNameH = decode("", "");
    public static final String actionNameI = decode("", "");
    public static final String actionNameJ = decode("", "");
    public static final String actionNameK = decode("", "");
    public static final String actionNameL = decode("", "");
    public static final String actionNameM = decode("", "");
    public static final String actionNameN = decode("", "");
    public static final String actionNameO = decode("", "");
    public static final String actionNameP = decode("", "");
    public static final String actionNameQ = decode("", "");

    public static final class ActionLock { }

    public static final void logEvent(final String string, final Object... objArgs) {
        App INSTANCE = App.instance;
        App mContext = App.InstanceHolder.getInstance();
        String eventMessage = string;
        // With no arguments the string is logged unchanged and StringFormatter is not called; for
        // example, logEvent(actionNameB) sends actionNameB as is.
        if (objArgs.length != 0) {
            Object[] argsCopy = Arrays.copyOf(objArgs, objArgs.length);
            // The formatter receives a copy of the arguments and their count, so the caller's
            // varargs array is not passed on.
            eventMessage = StringFormatter.formatArgs(argsCopy, argsCopy.length, string, "", "");
        }
        EventLogger2.logEvent(mContext, logTag, eventMessage);
    }
}
