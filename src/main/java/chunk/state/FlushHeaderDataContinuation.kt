/*
 * Slides the in-memory chunk window forward once a fill finishes. It acts only for the callback
 * whose chunk index matches the manager's fillCounter. It advances windowStart by the number of
 * records and drops that many entries from the head of the SlidingArrayList. If the window's
 * stored size disagrees with its bounds, it throws. Stale callbacks are only logged.
 */
package chunk.state

import app.adapter.BundleCueDecoder
import app.chunk2.CancelableChunk
import voicerecorder.audiorecorder.voice.util.LogUtils2

class FlushHeaderDataContinuation(
    private val manager: ChunkRecordListStateManagerV2,
    private val records: List<CancelableChunk>
) {
    operator fun invoke(chunkIndex: Int) {
        // A callback counts only when chunkIndex + 1 equals fillCounter. For example, fillCounter
        // 5 accepts chunkIndex 4, and any other index takes the logging branch.
        val ws = chunkIndex + 1
        if (ws == manager.fillCounter.get()) {
            // The window is consistent when the in-memory chunk count equals windowEnd minus
            // windowStart.
            if (manager.chunkWindow.chunks.size() ==
                manager.windowEndIndex() - manager.chunkWindow.windowStart.get()
            ) {
                manager.chunkWindow.setWindowStart(
                    manager.chunkWindow.windowStart.get() + records.size
                )
                val queue = manager.chunkWindow.chunks
                val num = records.size
                if (num > 0) {
                    val currentSize = queue.size()
                    // The drop is clamped to what the queue holds. For example, 50 records with 30
                    // queued entries move headOffset by 30.
                    val actual = if (num > currentSize) currentSize else num
                    queue.headOffset += actual
                    // Compact the backing list once enough head elements have been dropped
                    if (queue.headOffset > 1000 && queue.headOffset > queue.data.size * 0.5 && queue.headOffset > 0) {
                        queue.data = ArrayList(queue.data.subList(queue.headOffset, queue.data.size))
                        queue.headOffset = 0
                    }
                }
            } else {
                // Before reporting the size mismatch, it checks whether the cached entity indexes
                // run consecutively, so that a gap is reported as its own error.
                val lastRecords = ArrayList<Int>()
                for (i in 0 until manager.chunkWindow.chunks.size()) {
                    val chunk = manager.chunkWindow.chunks.get(i)
                    lastRecords.add(chunk.entity().index)
                }
                for (i in 1 until lastRecords.size) {
                    val record = lastRecords[i]
                    val pre = lastRecords[i - 1]
                    if (record - pre != 1) {
                        LogUtils2.logInfo("ChunkStateManager backward ids not continuous $record $pre")
                        throw IllegalStateException(
                            "ChunkStateManager backward ids not continuous index = $i $record $pre"
                        )
                    }
                }
                // This throw is reached even when the indexes are continuous, so the else branch
                // always ends in an exception.
                throw IllegalStateException(
                    "size not right before update window size backward " +
                        "memorySize=${manager.chunkWindow.chunks.size()} size = ${manager.chunkCount.get()} windowEndChunkIndex=${manager.windowEndIndex()} windowStartChunkIndex=${manager.chunkWindow.windowStart.get()} " +
                        "firstEle = ${manager.chunkWindow.firstRecord()?.index} lastEle=${manager.chunkWindow.lastRecord()?.index}"
                )
            }
        } else {
            BundleCueDecoder.logDebugMessage(
                "FGgHbh1TGmERZXlhN2ElZSYgDXBbbzNkKGEQYTFvckJ3bwJlBGEaaQpuFGM2dSx0dG4XdBdtM3QPaERzCiBEZSNhG24=",
                "BGUplde6",
                LogUtils2
            )
        }
        // isFilling is cleared on the success path and on the stale path; either throw leaves it
        // set.
        manager.isFilling.set(false)
    }
}
