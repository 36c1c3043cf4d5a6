/*
 * Runs one of two jobs, chosen by kind, over three untyped arguments. For kind 0 it loads chunk
 * rows for each requested range of the manager's recording from either the denoise or the plain
 * query. It turns each row into a ChunkRenderEntity with a cached or freshly calculated scale.
 * When some chunks from the old selection are missing from the new load, it rebuilds the manager's
 * chunkEntities map and moves its window onto those missing indices. Any other kind opens a dialog
 * through DialogLauncher with two callback objects.
 */
package app.dispatch

import androidx.fragment.app.FragmentActivity
import app.action.DeleteAction
import app.callbacks2.ServiceCallback
import app.prompt.DialogLauncher
import app.start.StartController
import app.text.StringTable
import app.media2.AppUtils.calculateScale
import voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase

/**
 * The meaning of first, second and third depends on kind, and an argument of the wrong type fails
 * with ClassCastException at its cast.
 */
class ChunkLoadTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val realConfigs = first as List<DenoiseChunkEntityManager.Range>
                val manager = second as DenoiseChunkEntityManager
                val selected = third as DenoiseChunkEntityManager.Range?
                val chunkArrays = realConfigs.map { range ->
                    time("getChunkListByAudioIdV2 range=$range") {
                        // denoiseEnabled picks the query; both take the same range bounds and
                        // recording id, and the results of all ranges are flattened in range
                        // order.
                        if (manager.denoiseEnabled) {
                            ChunkV2DataBase.instance.getChunkDao().getDenoiseChunkListByAudioIdV2(
                                range.start,
                                range.end,
                                manager.recording.id
                            )
                        } else {
                            ChunkV2DataBase.instance.getChunkDao().getChunkListByAudioIdV2(
                                range.start,
                                range.end,
                                manager.recording.id
                            )
                        }
                    }
                }.flatten()

                val entities = time(StringTable.get("", "")) {
                    chunkArrays.map { row ->
                        // Low 32 bits hold the scale key, high 32 bits the chunk index
                        val data = row.packed
                        val amp = data.toInt()
                        val index = (data ushr 32).toInt()
                        // A cached value of 0 or less counts as a miss, so the scale is then
                        // recalculated from amp and the recording's sample rate.
                        val scale = manager.chunkCache.value.get(amp)
                            .takeIf { it > 0f }
                            ?: calculateScale(amp, manager.recording.sampleRate)
                            .also { manager.chunkCache.value.put(it, amp) }
                        ChunkRenderEntity(
                            index,
                            scale,
                            manager.tags.containsKey(index)
                        )
                    }
                }

                val currentCache = time(StringTable.get("", "")) {
                    // With no selected range nothing is kept from the old map; otherwise old
                    // entities whose index lies in [start, end) are kept.
                    selected?.let { range ->
                        manager.chunkEntities.values
                            .filter { it.index in range.start until range.end }
                    } ?: emptyList()
                }

                val newRange = time(StringTable.get("", "")) {
                    val newIndices = entities.map { it.index }
                    val removeIndices = currentCache.map { it.index }
                    // These are indices kept from the old selection but absent from the new load.
                    // Example: old indices 0..9 and new indices 5..14 give 0..4.
                    removeIndices.minus(newIndices).sorted()
                }

                // An empty result leaves the map and window untouched. Otherwise old entries are
                // written after the new ones, so on a shared index the old entity wins. With 0..4
                // the window becomes start 0 and end 5, which is exclusive.
                if (!newRange.isEmpty()) {
                    manager.chunkEntities.clear()
                    manager.chunkEntities.putAll(entities.associateBy { it.index })
                    manager.chunkEntities.putAll(currentCache.associateBy { it.index })
                    manager.windowStart = newRange.first()
                    manager.windowEnd = newRange.last() + 1
                }
            }

            else -> {
                val label = StringTable.get("", "")
                val callback1 = DeleteAction(second as StartController, 11)
                val adCloseCallback1 = VoidAction(third as ServiceCallback, 17)
                DialogLauncher.updateDisplayAmountFlow(first as FragmentActivity, label, callback1, adCloseCallback1)
            }
        }
        // Both branches return Unit, so callers get no result value.
        return Unit
    }
}

/**
 * Measures wall-clock milliseconds around block, logs the label followed by the elapsed time, and
 * returns block's result unchanged; if block throws, nothing is logged.
 */
private inline fun <T> time(label: String, block: () -> T): T {
    val t = System.currentTimeMillis()
    return block().also { voicerecorder.audiorecorder.voice.util.LogUtils.log("$label ${System.currentTimeMillis() - t}") }
}
