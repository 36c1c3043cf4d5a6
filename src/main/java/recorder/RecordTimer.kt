package recorder

import android.os.SystemClock
import voicerecorder.audiorecorder.voice.service.RecorderService

/** Running state and elapsed time of the current recording. */
object RecordTimer {
    @JvmStatic
    fun isRunning(): Boolean = RecorderService.recordingRequested.get()

    @JvmStatic
    fun currentDuration(): Long = SystemClock.elapsedRealtime() - RecorderService.recordStartElapsed
}
