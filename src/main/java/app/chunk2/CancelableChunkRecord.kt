/*
 * Wraps one stored ChunkEntity2 as a cancelable chunk. Its ChunkEntity is built on the first
 * resolveChunk call and then reused. Cancelling only sets the shared flag.
 */
package app.chunk2

import app.audio.chunk.ChunkEntity
import app.audio.chunk.ChunkEntity2
import java.util.concurrent.atomic.AtomicBoolean

class CancelableChunkRecord(
    val store: ChunkEntity2,
    val index: Int,
    val cancelled: AtomicBoolean,
) : CancelableChunk {

    /**
     * Built once, on first access. Later resolveChunk calls return that same instance. The
     * constructor's index goes into the second argument of the conversion below.
     */
    val recordLazy: Lazy<ChunkEntity> = lazy { store.toChunkEntity(index) }

    override fun cancel() {
        cancelFlag().set(true)
    }

    override fun resolveChunk(): ChunkEntity = recordLazy.value

    override fun cancelFlag(): AtomicBoolean = cancelled
}

private fun ChunkEntity2.toChunkEntity(sampleRate: Int) =
    ChunkEntity(audioId = audioId, amplitude = amplitude, index = index, height = app.media2.AppUtils.calculateScale(amplitude, sampleRate))
