package voicerecorder.audiorecorder.voice.service

import android.os.SystemClock
import flags.RecordFlags
import recording.RecordCallback
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.AppUtils
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LogUtil

/** Ends a pause request: the service is paused (state 2) and [onPaused] runs, or the recording failed. */
class PauseCallback(
    private val service: RecorderService,
    private val onPaused: () -> Any?,
    private val byUser: Boolean
) : RecordCallback {
    override fun onSuccess() {
        service.stateHolder.set(2)
        RecorderService.busy.set(false)
        RecordFlags.pauseTime = SystemClock.elapsedRealtime()
        RecorderService.stopListeningCallState(service)
        RecorderService.broadcastStatus(service)
        service.updateNotification()
        onPaused()
        if (byUser) {
            RecorderService.postEvent(null, StringDecoder.decode("", ""))
        }
    }

    override fun onFailure(e: Exception) {
        RecorderService.busy.set(false)
        LogUtil.info("AudioRecorderImplV2 pauseRecording call exception\uff1a" + e + "," + e.message)
        service.stateHolder.set(1)
        AppUtils.showToastResource(2131887223, 30)
        FileUtil.deleteFiles(service.primaryFilePath, service.secondaryFilePath)
        RecorderService.broadcastStatus(service, true)
    }
}
