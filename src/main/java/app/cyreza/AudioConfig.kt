package app.cyreza

import app.audio.chunk.AudioEntity
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableStateFlow

class AudioConfig : ce.Releasable {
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
    var isCancelled by ::cancelled
    var pendingError: Exception? = null
    var error by ::pendingError
    @Volatile
    var nativeJob = 0L
    var nativeJobId by ::nativeJob

    fun isActive() = mergeState.value is MergeState.ProgressUpdate

    fun isRunning() = isActive()

    fun startMerge(items: List<AudioEntity>, request: MergeRequest) {
        if (isActive()) return
        cancelled = false
        pendingError = null
        mergeState.value = MergeState.ProgressUpdate(0)
        thread { StartMergeCoroutine(this, items, request).start() }
    }
}
