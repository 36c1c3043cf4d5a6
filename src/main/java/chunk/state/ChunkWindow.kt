package chunk.state

import app.chunk2.CancelableChunk
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

// The recording's chunks held in memory, from startIndex up to endIndex.
class ChunkWindow(val audioId: Long, startIndex: Int, endIndex: Int, chunks: List<CancelableChunk>) {
    val startIndex = AtomicInteger(startIndex)
    val loadedStartIndex = AtomicInteger(startIndex)
    val endIndex = AtomicInteger(endIndex)
    val chunks = Chunks(chunks)

    fun setStartIndex(i: Int) = startIndex.set(i)

    fun setLoadedStartIndex(i: Int) = loadedStartIndex.set(i)

    fun loadChunks() = chunks.snapshot()

    class Chunks(list: List<CancelableChunk>) {
        val items: MutableList<CancelableChunk> = Collections.synchronizedList(ArrayList(list))

        fun snapshot(): List<CancelableChunk> = synchronized(items) { ArrayList(items) }
    }
}
