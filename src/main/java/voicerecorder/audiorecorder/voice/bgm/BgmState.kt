package voicerecorder.audiorecorder.voice.bgm

import cd.MviState
import model.AudioItem

/**
 * The background-music editor's state (times in ms): the recording, the chosen sound, where the sound starts
 * on the recording (bgmPosition), its trim in/out (startOffset/endPosition), the clip's end on the recording and the save progress.
 */
data class BgmState(
    val mainAudio: AudioItem? = null,
    val duration: Int = 0,
    val bgmAudio: AudioItem? = null,
    val volume: Int = 80,
    val loop: Boolean = true,
    val fade: Boolean = false,
    val bgmPosition: Long = 0L,
    val clipEnd: Long = 0L,
    val startOffset: Long = 0L,
    val endPosition: Long = 0L,
    val restoring: Boolean = false,
    val bgmLoading: Boolean = false,
    val loadingAudio: AudioItem? = null,
    val chunkProgress: Float = 0f,
    val saveStatus: Status = Status.Idle,
    val isPlaying: Boolean = false,
) : MviState {
    val isBusy get() = saveStatus is Status.Progress
    val recording get() = mainAudio
    val bgm get() = bgmAudio
    val isGeneratingBgmChunk get() = bgmLoading
    enum class ErrorReason { SOURCE_FILE_MISSING, INSUFFICIENT_STORAGE, UNKNOWN }

    sealed class Status {
        data object Idle : Status()
        data class Progress(val percent: Int) : Status()
        data class Error(val reason: ErrorReason) : Status()
        data object Cancelled : Status()
        data object Done : Status()
    }
}
