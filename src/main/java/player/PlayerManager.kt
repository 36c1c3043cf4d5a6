/*
 * Shares the current recording twice: as a plain field and as a state flow that starts Idle and
 * moves to Loaded with a recording.
 */
package player

import app.audio.chunk.AudioEntity
import kotlinx.coroutines.flow.MutableStateFlow

/** The recording the shared player holds. */
object PlayerManager {
    sealed class State {
        object Idle : State()
        class Loaded(val recording: AudioEntity) : State()
    }

    @JvmField var currentRecording: AudioEntity? = null
    @JvmField val state = MutableStateFlow<State>(State.Idle)
}
