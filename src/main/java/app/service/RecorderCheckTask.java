/*
 * Runs recorder-service checks chosen by mode. Mode 0 is a status tick. It refreshes the widget
 * and notification, may restart the service on low battery and, at most once a minute, checks
 * recorded length, transcription quota and storage. When a limit is reached it sends the service
 * an intent or posts a follow-up task, and otherwise it publishes the seconds left. Any other
 * mode, posted as mode 1 by ChunkRestoreTask, finishes a restore: it adjusts the keep-screen-on
 * flag, then either restarts recording if the service is stopping or applies level and resumes
 * capture, clearing RecorderService.busy either way.
 */
package app.service;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import app.bluetooth.BluetoothHelper;
import app.dispatch.DispatchRunnable3;
import recorder.AudioRecorderImplV2;
import app.support2.ReminderNotifier;

import codec.StringCodec;

import kotlin.Triple;
import kotlinx.coroutines.Job;

import outline.BuilderOutline;
import outline.TextOutline;

import prefs.PrefStore;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.service.RecorderService;
import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.FileUtil;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class RecorderCheckTask implements Runnable {
    public final RecorderService service;
    /**
     * Mode 0 compares it with 1100 for the low-battery restart. The default mode passes it to
     * setTempOffset1, and ChunkRestoreTask fills it with its block count.
     */
    public final int level;

    public RecorderCheckTask(RecorderService service, int level, int mode) {
        this.mode = mode;
        this.service = service;
        this.level = level;
    }

    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                RecorderService paramService = this.service;
                int level = this.level;
                RecorderUtils.updateWidget(paramService, paramService.recordState.get(), RecorderService.durationText);
                paramService.updateNotification();
                // The restart needs both a low battery and a level above 1100. restartPending is
                // set before the intent is sent.
                if (RecorderUtils.isBatteryLow(paramService) && level > 1100) {
                    TextOutline.logConcat("", "", LogUtils2.INSTANCE);
                    paramService.restartPending = true;
                    Intent intent = new Intent(paramService, RecorderService.class);
                    intent.setAction(StringCodec.decode("",
                            ""));
                    // The extra is added only while recordingInfo is set, and the same
                    // optional-extra pattern repeats for each intent below.
                    if (paramService.recordingInfo != null) {
                        intent.putExtra(StringCodec.decode("", ""), false);
                    }
                    paramService.startService(intent);
                }
                // The heavier checks run at most once per 60000 ms of elapsed realtime. lastTick
                // is reset before they run, so the next round always waits a full minute.
                if (SystemClock.elapsedRealtime() - paramService.lastTick > 60000L) {
                    paramService.lastTick = SystemClock.elapsedRealtime();
                    // Each buffer entry counts 80 ms, so 750 entries give 60000 ms. The limit is
                    // the smaller of maxDuration and BluetoothHelper's maximum, and reaching it
                    // skips the quota and storage checks.
                    int msLen = RecorderService.audioBuffer.size() * 80;
                    if (msLen >= Math.min(paramService.maxDuration, BluetoothHelper.getMaxDuration())) {
                        LogUtils2.log(StringCodec.decode("", ""));
                        Intent intent = new Intent(paramService, RecorderService.class);
                        intent.setAction(StringCodec.decode("",
                                ""));
                        if (paramService.recordingInfo != null) {
                            intent.putExtra(StringCodec.decode("", ""), false);
                        }
                        paramService.startService(intent);
                        App.mainHandler.post(new DispatchRunnable3(paramService, 8));
                    } else {
                        // Quota checks run only while transcribing without an exemption. Used time
                        // is recorded only after a resume has set resumeElapsed.
                        if (RecorderService.isTranscribe && !RecorderService.quotaExempt) {
                            if (paramService.resumeElapsed > 0L) {
                                Settings2.INSTANCE.setTranscribeUsedTime(SystemClock.elapsedRealtime() - paramService.resumeElapsed);
                            }
                            long end = Settings2.INSTANCE.getTranscribeStartMillis() +
                                    Settings2.INSTANCE.getTranscribeStepOne() +
                                    Settings2.INSTANCE.getTranscribeStepTwo();
                            Settings2.INSTANCE.setTranscribeRemainingTime(end);
                            // end is reused here and now holds current time minus transcription
                            // start time, published in seconds. The reminder fires at 600000 ms or
                            // less, and only while getNoTranscribeShown is false.
                            end = BluetoothHelper.getCurrentTime() - Settings2.INSTANCE.getTranscribeStartTime();

                            long remainSeconds = end / 1000;
                            LogUtils2.logMessage("broadcastTranscribeRemainTime " + remainSeconds + " seconds", false);
                            RecorderService.postLiveData(remainSeconds, StringCodec.decode("", ""));
                            if (end <= 600000L) {
                                boolean shown = Settings2.INSTANCE.getNoTranscribeShown();
                                if (!shown) {
                                    ReminderNotifier.showNoTranscribeNotification(paramService);
                                }
                            }

                            long noTranscribeDuration = Settings2.INSTANCE.getTranscribeStartTime();
                            end = BluetoothHelper.getCurrentTime();
                            long targetDuration;
                            // The limit is taken in order from a non-negative override, then a
                            // non-negative stored limit, then a preference string parsed as a
                            // long. It falls back to 7200000 ms when that string is empty or
                            // cannot be parsed. The result is stored, so a non-negative value is
                            // found by the second branch on later ticks.
                            if (Settings2.INSTANCE.getNoTranscribeLimitOverride() >= 0L) {
                                targetDuration = Settings2.INSTANCE.getNoTranscribeLimitOverride();
                            } else if (Settings2.INSTANCE.getNoTranscribeLimit() >= 0L) {
                                targetDuration = Settings2.INSTANCE.getNoTranscribeLimit();
                            } else {
                                String noTranscribe = PrefStore.getString(StringCodec.decode("", ""),
                                        "");
                                targetDuration = 7200000L;
                                if (TextUtils.isEmpty(noTranscribe)) {
                                    LogUtils2.logMessage(StringCodec.decode("",
                                            "").concat(""), false);
                                    Settings2.INSTANCE.setNoTranscribeLimit(7200000L);
                                } else {
                                    LogUtils2.logMessage(StringCodec.decode("",
                                            "") + noTranscribe, false);

                                    try {
                                        targetDuration = Long.parseLong(noTranscribe);
                                    } catch (Exception e) {
                                    }

                                    Settings2.INSTANCE.setNoTranscribeLimit(targetDuration);
                                }
                            }

                            StringCodec.decode("", "");
                            // When the stored start time is at least the limit plus now, the
                            // service gets an intent and ServiceTask with 1 is posted. The return
                            // then skips the storage checks. The auto-save notification appears
                            // only while the app is not in the foreground.
                            if (noTranscribeDuration >= targetDuration + end) {
                                if (!App.inForeground) {
                                    ReminderNotifier.showAutoSaveNotification(paramService);
                                }

                                LogUtils2.log(StringCodec.decode("",
                                        ""));
                                Intent intent = new Intent(paramService, RecorderService.class);
                                intent.setAction(StringCodec.decode("",
                                        ""));
                                if (paramService.recordingInfo != null) {
                                    intent.putExtra(StringCodec.decode("", ""), false);
                                }

                                paramService.startService(intent);
                                App.mainHandler.post(new ServiceTask(paramService, 1));
                                return;
                            }
                        }

                        // first: enough space, second: free space, third: recorded file size
                        Triple storageStatus = FileUtil.getStorageStatus(msLen / 1000);
                        // Lack of space calls startSelf but does not return, so the remaining-time
                        // figures are still computed and published.
                        Boolean enoughSpace = (Boolean) storageStatus.getFirst();
                        if (!enoughSpace) {
                            LogUtils2.log("space remain " + storageStatus.getSecond() + ", file size "
                                    + storageStatus.getThird() + ", stop recording");
                            paramService.startSelf();
                        }

                        // Once a minute, the recorded file size is compared with the size kept in
                        // startTimeBase. An unchanged non-zero size shows a message and sends an
                        // intent. While startTimeBase is 0, the pass only stores the size.
                        if (SystemClock.elapsedRealtime() - paramService.lastUpdateTime > 60000L) {
                            paramService.lastUpdateTime = SystemClock.elapsedRealtime();
                            if (paramService.startTimeBase != 0L && ((Number) storageStatus.getThird()).longValue() == paramService.startTimeBase) {
                                RecorderUtils.showMessage(paramService.getString(2131887223), 0, 0, 30, false, false);
                                LogUtils2.log(StringCodec.decode("", ""));
                                Intent intent = new Intent(paramService, RecorderService.class);
                                intent.setAction(StringCodec.decode("",
                                        ""));
                                if (paramService.recordingInfo != null) {
                                    intent.putExtra(StringCodec.decode("", ""), false);
                                }

                                paramService.startService(intent);
                            }

                            paramService.startTimeBase = ((Number) storageStatus.getThird()).longValue();
                        }

                        RecorderService.postLiveData(Boolean.TRUE, StringCodec.decode("", ""));
                        long space = ((Number) storageStatus.getSecond()).longValue();
                        long fileSize = ((Number) storageStatus.getThird()).longValue();
                        int msRemainToMaxRecord;
                        // While pauseFlag is set, time used is measured from recordStartElapsed,
                        // and otherwise from the buffered length. A 3600000 ms limit with 45000
                        // entries, which is 3600000 ms, leaves 0 seconds.
                        if (RecorderService.pauseFlag.isSet()) {
                            msRemainToMaxRecord = (Math.min(paramService.maxDuration, BluetoothHelper.getMaxDuration())
                                    - (int) (SystemClock.elapsedRealtime() - RecorderService.recordStartElapsed)) / 1000;
                        } else {
                            msRemainToMaxRecord = (Math.min(paramService.maxDuration, BluetoothHelper.getMaxDuration())
                                    - RecorderService.audioBuffer.size() * 80) / 1000;
                        }

                        AudioRecorderImplV2 recorder = paramService.recorder;
                        int sizePerSecond = recorder != null ? recorder.bitRate / 8 : 1;
                        // Both space estimates are in seconds and can go negative. The first keeps
                        // room for four times the current file and divides by five times the rate,
                        // and the second keeps 104857600 bytes free. With 1104857600 free bytes, a
                        // 100000000-byte file and 16000 bytes per second, they give 8810 and
                        // 62500.
                        int timeRemainToSpace4Times = (int) ((space - 4 * fileSize) / (sizePerSecond * 5));
                        int timeRemainToSpace = (int) ((space - 104857600L) / sizePerSecond);
                        // The smallest of the three estimates is stored in retryCount and
                        // published at the end of the tick.
                        int remainSecond = paramService.retryCount = Math.min(msRemainToMaxRecord, Math.min(timeRemainToSpace4Times, timeRemainToSpace));
                        StringBuilder builder = BuilderOutline.startWith(space, "broadcastRemainTime freeSpace: ",
                                " bytes recordedFileSize: ");
                        builder.append(fileSize);
                        builder.append(" bytes sizePerMinutes: ");
                        builder.append(sizePerSecond * 60);
                        TextOutline.appendPair(msRemainToMaxRecord, timeRemainToSpace4Times, " bytes timeRemainToMaxRecord:", "s timeRemainToSpace4Times:", builder);
                        TextOutline.appendPair(timeRemainToSpace, remainSecond, "", "s remainSecond:", builder);
                        LogUtils2.logMessage(builder.append("").toString(), false);
                        RecorderService.postLiveData(paramService.retryCount, StringCodec.decode("", ""));
                    }
                }
                return;
            }

            default: {
                RecorderService context = this.service;
                int level = this.level;
                // A finished activity is treated as absent. The FLAG_KEEP_SCREEN_ON window flag,
                // value 128, is cleared only when the keep-screen-on setting is off and no
                // transcription runs.
                Activity activity = ActivityStack.getLastActivity();
                if (activity != null) {
                    if (!RecorderUtils.isActivityAlive(activity)) {
                        activity = null;
                    }
                    if (activity != null && !Settings2.INSTANCE.isKeepScreenOn() && !RecorderService.isTranscribe) {
                        activity.getWindow().clearFlags(128);
                    }
                }

                // If the service is stopping, busy is cleared and recording starts when idle.
                // Otherwise the level is applied, the mask job is cancelled and two LiveData
                // values are posted. busy is then cleared before the time update, the broadcast
                // and the resumed capture.
                if (RecorderService.stopping.get()) {
                    RecorderService.busy.set(false);
                    context.startRecordingIfIdle(false);
                } else {
                    context.setTempOffset1(level);
                    RecorderService.postLiveData(null, StringCodec.decode("", ""));
                    Job maskJob = context.maskJob;
                    if (maskJob != null) {
                        maskJob.cancel(null);
                    }
                    RecorderService.postLiveData(0, StringCodec.decode("", ""));
                    RecorderService.busy.set(false);
                    context.updateRecordingTime();
                    RecorderService.broadcastStatus(context, false, null);
                    context.resumeInternalCapture();
                }
                return;
            }
        }
    }
}
