/*
 * Handles the outcome of pausing a recording for a RecorderService. Both outcomes clear the shared
 * busy flag and broadcast a status. Failure sets recordState to 1, shows a toast and passes both
 * recording paths to FileUtil.deleteFiles. Success sets recordState to 2, unregisters the phone
 * listener, may update the Settings2 time totals, refreshes the notification and then runs onDone.
 * notifyOnSuccess adds a final live-data post on success.
 */
package voicerecorder.audiorecorder.voice.service;

import strings.StringDecoder;

import recording.RecordCallback;

import app.recorder.state.RecorderState;

import android.os.SystemClock;

import voicerecorder.audiorecorder.voice.util.FileUtil;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class PauseRecordingCallback implements RecordCallback {
    public final RecorderService recorderService;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    public final boolean notifyOnSuccess;

    public PauseRecordingCallback(RecorderService recorderService, kotlin.jvm.functions.Function0<kotlin.Unit> callback, boolean notifyOnSuccess) {
        this.recorderService = recorderService;
        this.onDone = callback;
        this.notifyOnSuccess = notifyOnSuccess;
    }

    @Override
    public final void onFailure(Exception exc) {
        StringDecoder.decode("", "");

        RecorderService.Companion.getClass();
        RecorderService.busy.set(false);

        LogUtils2 logUtils = LogUtils2.INSTANCE;
        RecorderState recorder = this.recorderService.recorder;
        // Logs the class name when a recorder exists; otherwise concatenation turns the null
        // string into the text null.
        String simpleName = recorder != null ? RecorderState.class.getSimpleName() : null;
        String message = exc.getMessage();
        logUtils.log(simpleName + " pauseRecording call exception\uff1a" + exc + "," + message);

        this.recorderService.recordState.set(1);

        RecorderUtils.showToastResource(2131887223, 30);

        FileUtil fileUtil = FileUtil.instance;
        String[] strArr = new String[2];
        RecorderService recorderService = this.recorderService;
        strArr[0] = recorderService.primaryFilePath;
        strArr[1] = recorderService.secondaryFilePath;
        fileUtil.getClass();
        FileUtil.deleteFiles(strArr);

        RecorderService.broadcastStatus(this.recorderService, false, null);
    }

    @Override
    public final void onSuccess() {
        this.recorderService.recordState.set(2);

        this.recorderService.getClass();

        RecorderService.Companion.getClass();
        RecorderService.busy.set(false);

        RecorderService.unregisterPhoneListener(this.recorderService);

        if (RecorderService.isTranscribe && !RecorderService.quotaExempt) {
            // Time since the last resume on the elapsedRealtime clock, which keeps counting
            // through deep sleep; resumed at 10000 ms and paused at 25000 ms gives 15000.
            long elapsed = SystemClock.elapsedRealtime() - this.recorderService.resumeElapsed;

            Settings2 settings2 = Settings2.INSTANCE;
            settings2.setElapsedTimeMs(Long.valueOf(elapsed));

            // The total is read from segments one and two while the new elapsed value is stored,
            // and the three-segment sum is read only after elapsed is reset to 0; keep that order
            // when editing.
            settings2.setTotalTimeMs(Long.valueOf(settings2.getSegmentTwo() + settings2.getSegmentOne()));

            settings2.setElapsedTimeMs(0L);

            settings2.setSumTimeMs(Long.valueOf(settings2.getSegmentThree() + settings2.getSegmentTwo() + settings2.getSegmentOne()));
        }

        RecorderService.broadcastStatus(this.recorderService, false, null);

        this.recorderService.updateNotification();

        // onDone runs after the broadcast and the notification update have already gone out.
        this.onDone.invoke();

        if (this.notifyOnSuccess) {
            RecorderService recorderService = this.recorderService;
            String message = StringDecoder.decode("", "");
            recorderService.getClass();

            RecorderService.postLiveData(null, message);
        }
    }
}
