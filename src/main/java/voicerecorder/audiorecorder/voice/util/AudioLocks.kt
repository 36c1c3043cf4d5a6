package voicerecorder.audiorecorder.voice.util

import app.audio.chunk.AudioEntity
import java.util.concurrent.ConcurrentHashMap

/** One lock object per audio id. */
object AudioLocks {
    private val locks = ConcurrentHashMap<Long, Any>()
    fun obtain(audio: AudioEntity): Any = locks.getOrPut(audio.id) { Any() }
}
