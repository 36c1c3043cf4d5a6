package app.chunk2

import app.audio.chunk.AudioEntity
import app.audio.chunk.SimpleChunkEntity
import voicerecorder.audiorecorder.voice.room.AppDataBase
import waveform.RecordingStateCache

/** Wave chunks (one per 80 ms) of a recording: saved ones, else read from its file. */
object ChunkLoader {
    @JvmStatic
    fun loadChunks(audio: AudioEntity, fromDatabase: Boolean): List<SimpleChunkEntity> {
        if (fromDatabase) {
            val saved = AppDataBase.instance.getSecondDao().getById(audio.id)
            if (saved.isNotEmpty()) return saved
        }
        val amplitudes = RecordingStateCache.extractAmplitudes(audio.path, audio.getFileName(), audio.sampleRate, audio.duration.toLong(), null)
            ?: return emptyList()
        return amplitudes.mapIndexed { i, d -> SimpleChunkEntity(audio.id, (d * Short.MAX_VALUE).toInt(), i, d.toFloat(), false) }
    }

    /** Amplitudes of a temp file from [offsetMs] on. */
    @JvmStatic
    fun load(offsetMs: Long, dir: String, name: String): DoubleArray? {
        val all = RecordingStateCache.extractAmplitudes(dir, name, 44100, 0L, null) ?: return null
        return all.copyOfRange(minOf((offsetMs / 80).toInt(), all.size), all.size)
    }
}
