package player

import app.audio.chunk.AudioEntity

/** Makes [recording] the player's current one and reports it loaded. */
class LoadRecordingTask(private val recording: AudioEntity, private val callback: (Any?) -> Any?, private val continuation: Any?) {
    suspend operator fun invoke() {
        PlayerManager.currentRecording = recording
        PlayerManager.state.value = PlayerManager.State.Loaded(recording)
        callback(true)
    }
}
