/*
 * Collects decoded screen and action name constants and routes them to EventLogger2 through
 * logEvent. logEvent formats optional arguments into one message tagged with this class's logTag.
 * The log and onEvent methods are thin entry points into logEvent. The constants are spread around
 * those methods, but static fields are still initialized in source order, starting with logTag.
 */
package voicerecorder.audiorecorder.voice.util;

import static decoder.StringDecoder.decode;

import java.util.Arrays;

import formatting.StringFormatter;
import voicerecorder.audiorecorder.voice.App;

public final class ScreenEvents {

	public static final String logTag = decode("", "");
	public static final String cancelEvent = decode("", "");
	public static final String SHARE = decode("", "");
	public static final String SYNC = decode("", "");
	public static final String DRIVE_BACKUP = decode("", "");
	public static final String DELETE = decode("", "");

	/**
	 * Calls logEvent with no extra arguments, so the event string is logged as is, without
	 * formatting.
	 */
	public static void log(String event) {
		logEvent(event);
	}
	public static final String backEvent = decode("", "");
	public static final String resumeEvent = decode("", "");
	public static final String hintEvent = decode("", ""), shareLinkEvent = decode("", "");

	public static final class ScreenLock { }

	/**
	 * An instance of the empty ScreenLock class; it holds no state.
	 */
	public static final ScreenLock lock = new ScreenLock();

	public static final String screenNameB = decode("", "");
	public static final String screenNameC = decode("", "");
	public static final String screenNameD = decode("", "");
	public static final String screenNameE = decode("", "");
	public static final String screenNameF = decode("", "");
	public static final String screenNameG = decode("", "");
	public static final String screenNameH = decode("", "");
	public static final String screenNameI = decode("", "");
	public static final String screenNameJ = decode("", "");
	public static final String screenNameK = decode("", "");
	public static final String screenNameL = decode("", "");
	public static final String screenNameM = decode("", "");
	public static final String screenNameN = decode("", "");
	public static final String screenNameO = decode("", "");
	public static final String screenNameP = decode("", "");
	public static final String screenNameQ = decode("", "");
	public static final String screenNameR = decode("", "");

	public static final void logEvent(final String string, final Object... objArgs) {
		App INSTANCE = App.instance;
		App mContext = App.InstanceHolder.getInstance();
		String eventMessage = string;
		// This step is skipped for an empty argument list; for example, log(SHARE) sends SHARE
		// unchanged.
		if (objArgs.length != 0) {
			// The formatter gets a copy of the arguments plus their count, rather than the
			// caller's array.
			Object[] argsCopy = Arrays.copyOf(objArgs, objArgs.length);
			eventMessage = StringFormatter.formatArgs(argsCopy, argsCopy.length, string, "", "");
		}
		EventLogger2.logEvent(mContext, logTag, eventMessage);
	}

    public static final String TRACK_ID_FILE_COMPRESS_COMPLETED = decode("", ""), compressResultEvent = decode("", "");
    /**
     * Passes the varargs array straight through, so the argument count logEvent sees matches the
     * caller's.
     */
    public static void onEvent(String event, Object... args) { logEvent(event, args); }
}
