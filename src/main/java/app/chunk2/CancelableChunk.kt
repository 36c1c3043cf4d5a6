/*
 * A lazily resolved, cancellable chunk; entity, getEntity and getChunk all return resolveChunk().
 */
package app.chunk2

import app.audio.chunk.ChunkEntity
import java.util.concurrent.atomic.AtomicBoolean

interface CancelableChunk {
    fun cancel()

    fun resolveChunk(): ChunkEntity

    fun cancelFlag(): AtomicBoolean

    fun entity() = resolveChunk()

    fun getEntity() = resolveChunk()

    fun getChunk() = resolveChunk()
}
