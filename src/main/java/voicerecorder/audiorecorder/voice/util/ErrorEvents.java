/*
 * Supplies decoded error-name constants, each set by decode during class initialization, and a
 * logEvent helper. The helper turns a format string and optional arguments into one message. It
 * passes that message to EventLogger2 along with this class's logTag and the App from
 * App.InstanceHolder.
 */
package voicerecorder.audiorecorder.voice.util;

import static decoder.StringDecoder.decode;

import java.util.Arrays;

import formatting.StringFormatter;
import voicerecorder.audiorecorder.voice.App;

public final class ErrorEvents {

    public static final String logTag = decode("", "");
    public static final ErrorLock lock = new ErrorLock();

    public static final String errorNameB = decode("", "");
    public static final String errorNameC = decode("", "");
    public static final String errorNameD = decode("", "");
    public static final String errorNameE = decode("", "");
    public static final String errorNameF = decode("", "");
    public static final String errorNameG = decode("", "");
    public static final String errorNameH = decode("", "");
    public static final String errorNameI = decode("", "");
    public static final String errorNameJ = decode("", "");
    public static final String errorNameK = decode("", "");
    public static final String errorNameL = decode("", "");
    public static final String errorNameM = decode("", "");
    public static final String errorNameN = decode("", "");
    public static final String errorNameO = decode("", "");
    public static final String errorNameP = decode("", "");
    public static final String errorNameQ = decode("", "");

    public static final class ErrorLock { }

    public static final void logEvent(final String string, final Object... objArgs) {
        App INSTANCE = App.instance;
        App mContext = App.InstanceHolder.getInstance();
        String eventMessage = string;
        // An empty argument list leaves the string untouched; for example, logEvent(errorNameB)
        // logs errorNameB without calling StringFormatter.
        if (objArgs.length != 0) {
            // The formatter gets a copy of the arguments, not the caller's array, together with
            // its length.
            Object[] argsCopy = Arrays.copyOf(objArgs, objArgs.length);
            eventMessage = StringFormatter.formatArgs(argsCopy, argsCopy.length, string, "", "");
        }
        // Every message, formatted or not, goes out under this class's own logTag.
        EventLogger2.logEvent(mContext, logTag, eventMessage);
    }
}
