package voicerecorder.audiorecorder.voice.util

object AppExecutors {
    val io get() = BackgroundExecutors.backgroundExecutor
}
