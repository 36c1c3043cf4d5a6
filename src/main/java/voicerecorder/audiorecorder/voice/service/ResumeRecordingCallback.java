/*
 * Reacts to the outcome of a resume request on RecorderService. Both outcomes clear the shared
 * static busy flag. Failure only logs. Success marks the service as recording again, rebases the
 * start time, restarts the timer and notification, and finally runs the caller's callback.
 */
package voicerecorder.audiorecorder.voice.service;

import android.os.SystemClock;

import strings.StringDecoder;

import kotlin.jvm.functions.Function0;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class ResumeRecordingCallback implements recording.RecordCallback {
    public final RecorderService service;
    public final Function0<kotlin.Unit> callback;

    public ResumeRecordingCallback(RecorderService service, Function0<kotlin.Unit> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        StringDecoder.decode("", "");
        RecorderService.Companion.getClass();
        RecorderService.busy.set(false);
        // The prefix is the state class's simple name only when a recorder exists; otherwise it is
        // null, and the concatenation below prints the text null.
        String prefix = service.recorder != null ? app.recorder.state.RecorderState.class.getSimpleName() : null;
        String message = exception.getMessage();
        String text = prefix + " resumeRecording call exception\uff1a" + exception + "," + message;
        LogUtils2.INSTANCE.getClass();
        LogUtils2.log(text);
    }

    @Override
    public final void onSuccess() {
        service.recordState.set(0);
        RecorderService.Companion.getClass();
        RecorderService.busy.set(false);
        RecorderService.registerPhoneListener(service);
        // Backdates the start by the paused offset times 80 so the elapsed time keeps counting:
        // with the clock at 10000 and an offset of 25, the start becomes 8000.
        RecorderService.recordStartElapsed = SystemClock.elapsedRealtime() - service.getPausedOffset() * 80;
        RecorderService service = this.service;
        service.mainHandler.postDelayed(service.timerTick, service.updateIntervalMs);
        RecorderService.broadcastStatus(service, false, null);
        service.updateNotification();
        RecorderService.logRecordStartEvents(service);
        service.resumeElapsed = SystemClock.elapsedRealtime();
        // The caller's callback runs last, after the timer and notification are back in place.
        this.callback.invoke();
    }
}
