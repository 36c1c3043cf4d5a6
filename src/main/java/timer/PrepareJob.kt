package timer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import voicerecorder.audiorecorder.voice.service.RecorderService

/** Opens the recorder's input ahead of the start. */
class PrepareJob(
    private val service: RecorderService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.recorder?.prepare()
    }
}
