package player

import app.audio.chunk.AudioEntity
import kotlinx.coroutines.CoroutineScope

interface PlayerSession {
    val recording: AudioEntity?
    val isAttached: Boolean
    fun scope(): CoroutineScope
}
