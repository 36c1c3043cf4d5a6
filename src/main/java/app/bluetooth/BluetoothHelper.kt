package app.bluetooth

import limits.LimitConfig
import voicerecorder.audiorecorder.voice.util.Settings2

// Recording and transcription limits read by the recorder's checks and the forced-pause dialog.
object BluetoothHelper {
    @JvmStatic fun getMaxDuration(): Int = LimitConfig.maxDurationMs()
    @JvmStatic fun currentLimit(): Long = getMaxDuration().toLong()
    @JvmStatic fun getCurrentTime(): Long = System.currentTimeMillis()
    @JvmStatic fun getTranscribeLimit(): Long = Settings2.getNoTranscribeLimit()
}
