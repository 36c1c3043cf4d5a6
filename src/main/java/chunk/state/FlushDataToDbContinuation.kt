/*
 * Runs after a flush attempt. When the shared needFlush flag is set, it asks the manager to
 * process the chunk window for these records, with FlushHeaderDataContinuation as the per-chunk
 * callback. Otherwise it ends the fill by clearing isFilling.
 */
package chunk.state

import logging.LogHelper
import app.chunk2.CancelableChunk
import strings.StringLookup
import voicerecorder.audiorecorder.voice.util.LogUtils2
import kotlin.jvm.internal.Ref

class FlushDataToDbContinuation(
    private val needFlushRef: Ref.BooleanRef,
    private val manager: ChunkRecordListStateManagerV2,
    private val records: List<CancelableChunk>,
    private val count: Int
) {
    suspend operator fun invoke() {
        LogHelper.logDecoded("", "", LogUtils2)
        if (needFlushRef.element) {
            StringLookup.decode("", "")
            val cont = FlushHeaderDataContinuation(manager, records)
            manager.processChunkWindow(records, count, "") { cont(it) }
        } else {
            // On the flush branch, FlushHeaderDataContinuation clears the flag instead.
            manager.isFilling.set(false)
        }
        StringLookup.decode("", "")
    }
}
