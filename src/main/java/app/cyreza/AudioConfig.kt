/*
 * Runs a merge of several recordings and reports it through one state flow, which moves from Idle
 * through ProgressUpdate to success or failure. startMerge resets the cancel flag and error,
 * publishes progress zero and hands the work to StartMergeCoroutine on a new thread; release only
 * raises the cancel flag. The companion shifts each input's marks and transcript lines by the
 * total duration of the inputs before it.
 */
package app.cyreza

import app.audio.chunk.AudioEntity
import app.audio.chunk.RecognizeEntity
import app.audio.chunk.MarkBean
import StringLookup.StringDecoder
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.EventLogger2
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableStateFlow

class AudioConfig : ce.Releasable {
    /**
     * Only raises the flag; no thread is stopped here.
     */
    override fun release() {
        cancelled = true
    }

    enum class OutputFormat(val extension: String, val nativeFormat: Int) {
        M4A("m4a", 0), WAV("wav", 1), MP3("mp3", 2)
    }

    class MergeRequest(val format: OutputFormat, val bitrate: Int, val outputName: String)

    class MergeSuccess(val entity: AudioEntity, val destination: File, val items: List<AudioEntity>) {
        val audio get() = entity
    }

    sealed class MergeState {
        object Idle : MergeState()
        class ProgressUpdate(val progress: Int) : MergeState()
        class MergeSuccess(val result: AudioConfig.MergeSuccess) : MergeState()
        class MergeFailure(val message: String, val error: Exception) : MergeState()
    }

    val mergeState = MutableStateFlow<MergeState>(MergeState.Idle)
    val state get() = mergeState
    val stateFlow get() = mergeState
    @Volatile
    var cancelled = false
    @set:JvmName("setIsCancelled")
    var isCancelled by ::cancelled
    var pendingError: Exception? = null
    var error by ::pendingError
    @Volatile
    var nativeJob = 0L
    var nativeJobId by ::nativeJob
    var listener: Any? = null

    fun isActive() = mergeState.value is MergeState.ProgressUpdate

    fun isRunning() = isActive()

    // Analytics of a finished merge: how many files went in, and the user's running merge count.
    fun setItemCount(count: Int) {
        EventLogger2.logAppEvent(StringDecoder.decode("", ""), count.toString())
    }

    fun checkMergeCount(total: Int) {
        // Logs only at the 1st, 3rd, 5th and 10th merge; any other total logs nothing.
        if (total == 1 || total == 3 || total == 5 || total == 10) {
            EventLogger2.logAppEvent(StringDecoder.decode("", ""), total.toString())
        }
    }

    fun startMerge(items: List<AudioEntity>, request: MergeRequest) {
        // A ProgressUpdate state counts as running, so a start while one is in progress is
        // ignored.
        if (isActive()) return
        cancelled = false
        pendingError = null
        // Publishing progress before the thread starts makes isActive true for any call that
        // follows.
        mergeState.value = MergeState.ProgressUpdate(0)
        thread { StartMergeCoroutine(this, items, request).start() }
    }

    companion object {
        // The marks of every input, moved by the duration of the inputs before it.
        fun collectChunks(entities: List<AudioEntity>): ArrayList<MarkBean> {
            val chunks = ArrayList<MarkBean>()
            var offset = 0
            for (entity in entities) {
                entity.parseChunks()?.forEach { chunks.add(MarkBean(it.time + offset, it.desc)) }
                // Duration is added even when parseChunks returns null, keeping later marks
                // aligned: with durations 3000 and 5000, a mark at 1000 in the second input
                // becomes 4000.
                offset += entity.duration
            }
            return chunks
        }

        // The transcript lines of every transcribed input, moved the same way, under the merged audio's id.
        fun buildChunkRecords(audioId: Long, entities: List<AudioEntity>): List<RecognizeEntity> {
            val records = ArrayList<RecognizeEntity>()
            var offset = 0
            for (entity in entities) {
                if (entity.isValidRecord()) {
                    for (record in AppDataBase.instance.getFourthDao().getByAudioId(entity.id)) {
                        records.add(record.copyWithAudioId(audioId).also { it.startTime = record.startTime + offset })
                    }
                }
                // Inputs that are not valid records add no lines but still advance the offset.
                offset += entity.duration
            }
            return records
        }
    }
}
