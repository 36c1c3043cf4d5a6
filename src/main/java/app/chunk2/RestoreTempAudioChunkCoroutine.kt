/*
 * Writes an IntArray to the chunk database in groups of 1000. Each value becomes one entity whose
 * index is its position in the whole array, tagged with audioId.
 */
package app.chunk2

import app.audio.chunk.ChunkEntityV2Legacy
import app.audio.chunk.ChunkEntityV2RNN
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase

/**
 * 恢复临时录音块（处理 IntArray 的分块）
 * - legacy = true 使用 ChunkEntityV2Legacy
 * - legacy = false 使用 ChunkEntityV2RNN
 */
suspend fun restoreTempAudioChunkCoroutine (
    legacy: Boolean,
    it: IntArray,
    audioId: Long
) {
    // The legacy flag chooses both the DAO call made before the loop and the entity type and DAO
    // call used inside it.
    if (legacy) {
        ChunkV2DataBase.instance.getChunkDao().close()
    } else {
        ChunkV2DataBase.instance.getChunkDao().clearAll()
    }
    // For example, 2500 values give groups of 1000, 1000 and 500. The count runs 0, 1000, 2000, so
    // the last group's indexes are 2000 to 2499.
    val groups = it.asList().chunked(1000)
    var count = 0
    for (group in groups) {
        if (legacy) {
            val chunks = group.mapIndexed { index, value ->
                ChunkEntityV2Legacy(value, index + count, audioId)
            }
            ChunkV2DataBase.instance.getChunkDao().deleteAll(ArrayList(chunks))
        } else {
            val chunks = group.mapIndexed { index, value ->
                ChunkEntityV2RNN(value, index + count, audioId)
            }
            ChunkV2DataBase.instance.getChunkDao().upsertAll(ArrayList(chunks))
        }
        count += group.size
    }
}
