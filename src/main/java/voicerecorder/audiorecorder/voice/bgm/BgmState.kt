package voicerecorder.audiorecorder.voice.bgm

import cd.MviState
import model.AudioItem

/** The background-music editor's state: the recording, the chosen sound and how it is mixed (times in ms). */
data class BgmState(
    val recording: AudioItem? = null,
    val bgm: AudioItem? = null,
    val volume: Int = 80,
    val isLooping: Boolean = true,
    val fadeEnabled: Boolean = false,
    val clipStart: Long = 0L,
    val clipEnd: Long = 0L,
    val trimIn: Long = 0L,
    val durationMs: Long = 0L,
    val isGeneratingBgmChunk: Boolean = false,
    val chunkProgress: Float = 0f,
) : MviState {
    enum class ErrorType { SOURCE_FILE_MISSING, INSUFFICIENT_STORAGE, UNKNOWN }
}
