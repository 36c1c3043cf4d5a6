/*
 * Holds an already built ChunkEntity as a cancelable chunk. By default the cancel flag is a new
 * AtomicBoolean that starts false, unless a shared flag is passed in.
 */
package app.chunk2

import app.audio.chunk.ChunkEntity
import java.util.concurrent.atomic.AtomicBoolean

class ChunkCancelHandle @JvmOverloads constructor(
    @get:JvmName("getChunkEntity") val chunk: ChunkEntity,
    val cancelled: AtomicBoolean = AtomicBoolean(),
) : CancelableChunk {

    override fun cancel() {
        cancelFlag().set(true)
    }

    override fun resolveChunk(): ChunkEntity = chunk

    override fun cancelFlag(): AtomicBoolean = cancelled
}
