package app.chunk2

import app.audio.chunk.AudioEntity
import java.util.concurrent.atomic.AtomicBoolean
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase

/** The stored wave chunks (one per 80 ms) of the recording being continued, each resolved when read. */
class ChunkListLoader(private val audioId: Long, private val audio: AudioEntity, private val live: Boolean) : () -> List<CancelableChunk> {
    override fun invoke(): List<CancelableChunk> =
        ChunkV2DataBase.instance.chunkDao().findByParent(audioId).map { CancelableChunkRecord(it, audio.sampleRate, AtomicBoolean(!live)) }
}
