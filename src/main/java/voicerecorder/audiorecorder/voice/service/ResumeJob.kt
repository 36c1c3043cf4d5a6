package voicerecorder.audiorecorder.voice.service

import android.os.SystemClock
import flags.RecordFlags
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import recorder.AudioRecorderImplV2
import recording.RecordCallback
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.record.internal.AudioChannels
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.LogUtil

/**
 * Resumes a paused recording: listen-back stops, the recorder reads again into the same file and
 * the service goes back to state 0 (recording); [onResumed] runs then.
 */
class ResumeJob(
    private val service: RecorderService,
    private val onResumed: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val recorder = service.recorder ?: return
        RecorderService.busy.set(true)
        service.pipeline?.pause()
        RecorderService.setPlaying(false)
        RecorderService.playbackMode.set(false)
        RecorderService.setRewindCount(0)
        RecorderService.pauseFlag.setPaused(true)
        AudioRecordManager.startBluetoothSco()
        val callback = object : RecordCallback {
            override fun onSuccess() {
                service.stateHolder.set(0)
                RecorderService.busy.set(false)
                AudioChannels.setRecording(true)
                RecordFlags.resumeTime = SystemClock.elapsedRealtime()
                RecorderService.listenCallState(service)
                RecorderService.recordStartElapsed =
                    SystemClock.elapsedRealtime() - RecorderService.audioBuffer.size() * 80L
                service.resumeElapsed = SystemClock.elapsedRealtime()
                service.mainHandler.postDelayed(service.timerTick, service.updateIntervalMs)
                RecorderService.postEvent(0, StringDecoder.decode("", ""))
                RecorderService.broadcastStatus(service)
                service.updateNotification()
                onResumed()
            }

            override fun onFailure(e: Exception) {
                RecorderService.busy.set(false)
                LogUtil.info("AudioRecorderImplV2 resumeRecording call exception\uff1a" + e + "," + e.message)
            }
        }
        if (recorder.state.value == AudioRecorderImplV2.State.Paused) {
            recorder.resumeRecording(callback)
        } else {
            LogUtil.info("AudioRecorderImplV2 resumeRecording called when not paused: " + recorder.state.value)
            RecorderService.busy.set(false)
        }
    }
}
