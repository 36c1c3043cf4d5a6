package voicerecorder.audiorecorder.voice.play

/** The amplitude keys (low 32 bits) of packed chunk rows. */
object ChunkNormalizer {
    fun normalize(rows: List<SparseChunkEntityManagerV2.ChunkRenderEntityV2>) = rows.map { it.packed.toInt() }
}
