/*
 * Runs the closing steps for a saved recording as a Runnable. It hands the AudioEntity to
 * DriveWorker for upload and cancels the service notification. It then logs a long series of
 * analytics events covering recording mode, file format, audio source, volume factors, save mode,
 * log priority, duration, retry count and recorder parameters, read mostly from the
 * RecorderService and partly from Settings, RecordSceneConfigs, RecorderConfig and
 * AudioRecordManager. It finishes by calling reportStop and aligning AudioRecordManager's stored
 * mode with the service's mode. Last, the shared scanFlag decides whether a media scan starts or
 * the finished status is broadcast directly.
 */
package app.service

import android.media.MediaScannerConnection
import app.audio.chunk.AudioEntity
import playlist.HomeView
import app.recording.model.RecordSceneConfigs
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.FormattedLogC
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.Settings
import voicerecorder.audiorecorder.voice.util.formatVolumeRange
import voicerecorder.audiorecorder.voice.util.logEvent
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds what run needs: the service whose state is read, whether upload is enabled, the finished
 * recording, and a shared boolean reference. scanFlag is a Ref.BooleanRef, so its element is read
 * only when run executes. A holder that flips it after building the task still changes whether the
 * media scan happens.
 */
class RecordingFinishTask(
    val service: RecorderService,
    val uploadEnabled: Boolean,
    val recording: AudioEntity,
    val scanFlag: Ref.BooleanRef,
) : Runnable {
    /**
     * Does all of the finishing work on whatever thread executes the Runnable. Apart from logging,
     * its effects are the upload enqueue, the notification cancel, reportStop, the record-mode
     * update and the final scan or status broadcast.
     */
    override fun run() {
        // 上传到drive
        val recordingInfo = service.recordingInfo
        if (recordingInfo != null) {
            // When the service still holds recordingInfo, the upload carries that info, the
            // uploadEnabled choice and the auto-save flag, with a null autoSaveFlag treated as
            // false. Without info, only the recording itself is enqueued.
            DriveWorker.enqueueUploadWithInfo(
                uploadEnabled,
                recordingInfo,
                recording,
                service.autoSaveFlag ?: false
            )
        } else {
            DriveWorker.enqueueUpload(recording)
        }

        // The notification is cancelled before any analytics work, so it is gone even if a later
        // logging step throws.
        service.cancelNotification()

        // Logs one event per recording mode. Modes outside the five listed fall to the else
        // branch, so each finished recording produces exactly one event here.
        when (service.recordType) {
            RecordMode.Standard -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            RecordMode.Music -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            RecordMode.Transcribe -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            RecordMode.Meeting -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            RecordMode.Internal -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            else -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // An extra event is logged only when the service's isQuickSave flag is set.
        if (service.isQuickSave) {
            service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // The format code comes from the scene configuration for the service's current mode. Codes
        // 1 to 4 each log an event, and any other code logs nothing.
        when (RecordSceneConfigs.forMode(service.recordType).format) {
            1 -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            2 -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            3 -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            4 -> service.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // 录音文件上报事件
        when (service.recordType) {
            // This second pass over the mode logs the per-file event. Meeting and Internal look
            // further at the audio source: Meeting emits zero or one event here, and Internal
            // emits zero to three.
            RecordMode.Standard -> {
                service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            RecordMode.Music -> service.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            RecordMode.Transcribe -> service.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            RecordMode.Meeting -> {
                // Meeting resolves its source from the stored Settings.audioSource type code
                // rather than from service.audioSource(). A code that maps to none of the four
                // listed sources logs nothing.
                when (RecorderConfig.findFormatByTypeCode(Settings.audioSource.typeCode)) {
                    AudioSource.Default ->
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                    AudioSource.Main ->
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                    AudioSource.MainUnProcessed ->
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                    AudioSource.Camera ->
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                    else -> {}
                }
            }

            RecordMode.Internal -> {
                // Internal mode reads its source from service.audioSource(), and the same call
                // supplies the argument for getVolumeFactors below. Any other source only writes
                // an error line through LogUtils2.
                when (service.audioSource()) {
                    AudioSource.InternalAudio -> {
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        // The second event's text is a format template, filled with the first
                        // member of the volume-factor pair as rendered by formatVolumeRange.
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                                .format(
                                    AudioRecordManager.getVolumeFactors(service.audioSource()).first.formatVolumeRange()
                                )
                        )
                    }

                    AudioSource.InternalAudioWithMicrophone -> {
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        // Fetched once, so both formatted events below read from the same pair:
                        // first fills the earlier template and second the later one.
                        val volumeFactors = AudioRecordManager.getVolumeFactors(service.audioSource())
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                                .format(
                                    volumeFactors.first.formatVolumeRange()
                                )
                        )
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                                .format(
                                    volumeFactors.second.formatVolumeRange()
                                )
                        )
                    }

                    else -> LogUtils2.e(StringDecoder.decode("", ""))
                }
            }

            else -> service.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }

        // Save-mode event. Standard and Internal share one branch, and every mode not named here
        // uses the else event. Meeting splits on Settings.saveMode(), where values other than 1
        // and 2 log nothing.
        when (service.recordType) {
            RecordMode.Standard, RecordMode.Internal ->
                service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

            RecordMode.Meeting -> {
                when (Settings.saveMode()) {
                    1 ->
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    2 ->
                        service.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                }
            }

            else -> service.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }

        // Maps Settings.logPriority to one FormattedLogC constant. Values 1 to 5 each get their
        // own, 6 to 10 share one, 11 to 100 go in buckets of ten, and 101 to 300 go in buckets of
        // twenty. Zero, negatives or anything above 300 fall to constantA1. For example, 57
        // matches 51..60 and logs constantL, while 115 matches 101..120 and logs constantQ.
        when (Settings.logPriority) {
            1 -> FormattedLogC.log(FormattedLogC.constantB)
            2 -> FormattedLogC.log(FormattedLogC.constantC)
            3 -> FormattedLogC.log(FormattedLogC.constantD)
            4 -> FormattedLogC.log(FormattedLogC.constantE)
            5 -> FormattedLogC.log(FormattedLogC.constantF)
            in 6..10 -> FormattedLogC.log(FormattedLogC.constantG)
            in 11..20 -> FormattedLogC.log(FormattedLogC.constantH)
            in 21..30 -> FormattedLogC.log(FormattedLogC.constantI)
            in 31..40 -> FormattedLogC.log(FormattedLogC.constantJ)
            in 41..50 -> FormattedLogC.log(FormattedLogC.constantK)
            in 51..60 -> FormattedLogC.log(FormattedLogC.constantL)
            in 61..70 -> FormattedLogC.log(FormattedLogC.constantM)
            in 71..80 -> FormattedLogC.log(FormattedLogC.constantN)
            in 81..90 -> FormattedLogC.log(FormattedLogC.constantO)
            in 91..100 -> FormattedLogC.log(FormattedLogC.constantP)
            in 101..120 -> FormattedLogC.log(FormattedLogC.constantQ)
            in 121..140 -> FormattedLogC.log(FormattedLogC.constantR)
            in 141..160 -> FormattedLogC.log(FormattedLogC.constantS)
            in 161..180 -> FormattedLogC.log(FormattedLogC.constantT)
            in 181..200 -> FormattedLogC.log(FormattedLogC.constantU)
            in 201..220 -> FormattedLogC.log(FormattedLogC.constantV)
            in 221..240 -> FormattedLogC.log(FormattedLogC.constantW)
            in 241..260 -> FormattedLogC.log(FormattedLogC.constantX)
            in 261..280 -> FormattedLogC.log(FormattedLogC.constantY)
            in 281..300 -> FormattedLogC.log(FormattedLogC.constantZ)
            else -> FormattedLogC.log(FormattedLogC.constantA1)
        }

        val deepLink = when (RecorderConfig.findModeByCode(recording.recordModel)) {

            RecordMode.Standard ->
                StringDecoder.decode("", "")

            RecordMode.Music ->
                StringDecoder.decode("", "")

            RecordMode.Meeting ->
                StringDecoder.decode("", "")

            RecordMode.Transcribe ->
                StringDecoder.decode("", "")

            RecordMode.Internal ->
                StringDecoder.decode("", "")

            else ->
                StringDecoder.decode("", "")
        }

        // 音频时长事件上报
        if (recording.duration >= 30000) {
            // Only recordings whose duration is at least 30000 trigger sendEvent. Shorter ones
            // skip it but are still bucketed below.
            service.sendEvent()
        }

        // Each duration bucket logs two events through App.getInstance() rather than through the
        // service. Adjacent ranges share their end values and when takes the first matching
        // branch. So exactly 30000 lands in 0..30000, 60000 lands in 30000..60000, and 45000 lands
        // in 30000..60000. Negative durations and anything above 36000000 reach the else branch.
        when (recording.duration) {
            in 0..30000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 30000..60000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 60000..120000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 120000..180000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 180000..240000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 240000..300000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 300000..600000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 600000..1800000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 1800000..3600000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 3600000..7200000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 7200000..10800000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 10800000..14400000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 14400000..18000000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 18000000..21600000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 21600000..25200000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 25200000..28800000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 28800000..32400000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            in 32400000..36000000 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

            else -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                App.getInstance().logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(*arrayOfNulls<Any>(1))
                )
            }

        }

        // The same first-match rule applies: 300 counts in 0..300 and 900 in 300..900. Values
        // above 1800 or below zero log no analytics event, only an error-level line through
        // LogUtils2 that includes the count.
        when (service.retryCount) {
            in 0..300 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
            }

            in 300..900 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
            }

            in 900..1800 -> {
                App.getInstance()
                    .logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
            }

            else -> {
                LogUtils2.e("remainSecond don't report, ${service.retryCount}")
            }
        }

        // 录制参数上报
        service.recorder?.run {
            // The whole block is skipped when service.recorder is null. Inside run the recorder is
            // the receiver, so sampleRate and bitRate are its properties, and the task's service
            // is reached through the this@RecordingFinishTask label. Three exact pairs at a 128000
            // bit rate get fixed events. Any other pair logs a generic event plus one carrying the
            // formatted values.
            if (sampleRate == 44100 && bitRate == 128000) {
                this@RecordingFinishTask.service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else if (sampleRate == 32000 && bitRate == 128000) {
                this@RecordingFinishTask.service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else if (sampleRate == 11025 && bitRate == 128000) {
                this@RecordingFinishTask.service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else {
                this@RecordingFinishTask.service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // Both rates are divided by 1000 with integer division before formatting, so 48000
                // and 96000 become 48 and 96, and 22050 becomes 22. Locale.ENGLISH keeps the
                // digits ASCII whatever the device locale is.
                this@RecordingFinishTask.service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "").format(
                        StringDecoder.decode("", "")
                            .format(Locale.ENGLISH, sampleRate / 1000),
                        StringDecoder.decode("", "")
                            .format(Locale.ENGLISH, bitRate / 1000)
                    )
                )
            }
        }

        // One event is logged for every finish, and a second only when serviceStarted is set.
        service.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        if (service.serviceStarted) {
            service.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        // reportStop is called after the analytics above and before the stop-reason and
        // record-mode steps.
        service.reportStop()

        // Stop-reason events are logged only when neither recordingInfo nor externalRecord is
        // present. Settings.stopReason() values 1 to 3 each pick their own event, and any other
        // value picks the else event.
        if (service.recordingInfo == null && service.externalRecord == null) {
            when (Settings.stopReason()) {
                1 -> service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                2 -> service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                3 -> service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                else -> service.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }

        // && binds tighter than ||, so this fires whenever recordingInfo is non-null, whatever the
        // pause state. It also fires when externalRecord is non-null and RecorderService.paused is
        // false. With both null it never fires, so it is the complement of the stop-reason branch
        // except when recordingInfo is null, externalRecord is set and recording is paused, where
        // neither fires.
        if (service.recordingInfo != null || service.externalRecord != null && !RecorderService.paused.get()) {
            App.getInstance()
                .logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
        }
        // Keeps AudioRecordManager's stored mode equal to the service's mode. On a change,
        // HomeView.needsReload is set unless the new mode is Transcribe; when the modes already
        // match, neither step happens.
        if (service.recordType != AudioRecordManager.getRecordMode()) {
            if (service.recordType != RecordMode.Transcribe) {
                HomeView.needsReload = true
            }
            AudioRecordManager.setRecordMode(service.recordType)
        }
        // With scanFlag set, the file path goes to MediaScannerConnection so the file shows up in
        // the media library, and completion is left to MediaScanListener. If starting the scan
        // throws, the message is logged and status is broadcast here instead. Without the flag,
        // the status broadcast happens at once, passing false and the recording.
        if (scanFlag.element) {
            try {
                // 扫描文件，使其出现在媒体库中
                MediaScannerConnection.scanFile(
                    App.getInstance(),
                    arrayOf<String?>(recording.getFullPath()), null,
                    MediaScanListener(service, recording)
                )
            } catch (e: Exception) {
                LogUtils2.e("MediaScannerConnection.scanFile error: ${e.message}")
                RecorderService.broadcastStatus(service, false, recording)
            }
        } else {
            RecorderService.broadcastStatus(service, false, recording)
        }
    }
}
