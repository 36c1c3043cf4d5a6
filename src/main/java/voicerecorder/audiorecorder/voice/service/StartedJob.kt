package voicerecorder.audiorecorder.voice.service

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import voicerecorder.audiorecorder.voice.record.internal.AudioChannels

/** After the recorder started: the recording goes to temp file 1 and the draft says so. */
class StartedJob(
    private val service: RecorderService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AudioChannels.setRecording(true)
        service.setActiveTempFile(1)
    }
}
