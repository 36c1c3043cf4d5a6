/*
 * View model for noise reduction. It reads an AudioEntity from saved state, copies that entity's
 * parsed chunks into a list, and builds a chunk entity manager in the result scope. When no entity
 * exists, a no-op manager is used instead. Progress is held in LiveData and timestamps in state
 * flows; lastTickTime is updated through the ChunkTickCallback handed to the manager. Two more
 * managers are created lazily on first access.
 */
package denoise

import StringLookup.StringDecoder
import actions.DeleteAction
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.audio.chunk.AudioEntity
import app.base.BaseViewModel
import app.callbacks2.SwitchFunction2
import app.dispatch.BranchedLambda
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.view.DispatchFunction0
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2

class NoiseReductionViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    /**
     * This is null when saved state has no entity under the key, and a null here selects NO_OP
     * below.
     */
    @JvmField
    val restoredSession = stateHandle.get<AudioEntity>(StringDecoder.decode("", ""))
    val chunks = ArrayList<app.audio.chunk.MarkBean>()
    val progress = MutableLiveData(0)
    /**
     * Each timestamp starts at construction time on the monotonic elapsed-realtime clock.
     */
    val startTime = MutableStateFlow(SystemClock.elapsedRealtime())
    val pauseTime = MutableStateFlow(SystemClock.elapsedRealtime())
    val lastTickTime = MutableStateFlow(SystemClock.elapsedRealtime())
    var isIdle = true

    // A no-op manager stands in when no entity was passed in
    val chunkEntityManager: MarkSource = result.let { scope ->
        if (restoredSession == null) {
            MarkSource.Companion.NO_OP
        } else {
            // The manager gets this view model's scope and three callbacks; the index callback
            // writes lastTickTime.
            SparseChunkEntityManagerV2(
                restoredSession,
                scope,
                { a, b -> SwitchFunction2(this, 5)(a, b) },
                { index -> ChunkTickCallback(this, 0)(index) },
                { source -> BranchedLambda(this, 19)(source) }
            )
        }
    }

    fun setProgress(value: Int) {
        progress.setValue(value)
    }

    val standardDenoiseChunkEntityManager by lazy(DispatchFunction0(this, 11))
    val rnnDenoiseChunkEntityManager by lazy(DeleteAction(this, 29))

    /**
     * Each chunk except the last needs 80 progress, so 5 chunks need at least 320. A null progress
     * counts as 0, and a count of 0 or 1 makes the result true at once.
     */
    val isAllChunksDone: Boolean
        get() = (progress.getValue() ?: 0) >= (chunkEntityManager.getCount() - 1) * 80

    /**
     * This runs after the initializers above it, so the manager already exists before chunks is
     * filled. A null or empty parse leaves the list empty.
     */
    init {
        val chunksStr = restoredSession?.parseChunks()?.takeIf { it.isNotEmpty() }
        if (chunksStr != null) {
            chunks.clear()
            chunks.addAll(chunksStr)
        }
    }

    val audio get() = restoredSession
    val standardChunks get() = chunkEntityManager
    /**
     * Passing the value to lazyOf reads the delegated property, so the manager is created on the
     * first getter call.
     */
    val aiChunks get() = lazyOf(rnnDenoiseChunkEntityManager as MarkSource?)
    val standardChunks2 get() = lazyOf(standardDenoiseChunkEntityManager as MarkSource?)
    val stateFlowA = MutableStateFlow(true)
    val stateFlowB = MutableStateFlow(false)
    val stateFlowC get() = lastTickTime
    /**
     * Returns the same value as isAllChunksDone.
     */
    fun isPlayingNow() = isAllChunksDone
}
