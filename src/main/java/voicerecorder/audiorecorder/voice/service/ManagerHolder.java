/*
 * Holds two static, mutable connection references that any code can read or replace; both start
 * null.
 */
package voicerecorder.audiorecorder.voice.service;

import app.service.LoggingServiceConnection;
import app.service.LoggingServiceConnectionDup;

public final class ManagerHolder {
    public static LoggingServiceConnection recorderState;

    public static LoggingServiceConnectionDup playerState;
}
