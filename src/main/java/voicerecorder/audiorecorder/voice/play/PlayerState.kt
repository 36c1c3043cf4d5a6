package voicerecorder.audiorecorder.voice.play

/** Playback state published on the bus for the background-sound editor. */
sealed class PlayerState {
    data object Idle : PlayerState()
}
