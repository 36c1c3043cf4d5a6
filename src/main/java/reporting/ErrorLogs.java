package reporting;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

/** Logs a failure message with its exception through the app log. */
public final class ErrorLogs {
    public static void logError(String message, Throwable error, LogUtils2 log) {
        LogUtils2.log(message + error);
    }
}
