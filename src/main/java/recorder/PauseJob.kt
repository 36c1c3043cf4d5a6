package recorder

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import recording.RecordCallback

/** Pauses [recorder] (its state already set to Pausing) and reports to [callback]. */
class PauseJob(
    private val recorder: AudioRecorderImplV2,
    private val callback: RecordCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = recorder.pause(callback)
}
