package lambdas

import android.os.SystemClock
import flags.RecordFlags
import recorder.AudioRecorderImplV2
import recording.RecordCallback
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.record.internal.AudioChannels
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtil

/**
 * Resumes a paused recording (the last step of RecorderService.togglePause, TogglePauseContinuation):
 * the recorder reads again into the same file and the service goes back to state 0 (recording);
 * [onResumed] runs then.
 */
class ResumeAction(
    kind: Int,
    private val service: RecorderService,
    private val onResumed: () -> Any?
) : () -> Unit {
    override fun invoke() {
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
