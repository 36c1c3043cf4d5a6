/*
 * Small suspend blocks for the play screen. Each class implements a suspend function type, so it
 * can be launched or used as a collector directly. Each one forwards to a single call: deleting,
 * trimming, waiting for the recordings to load, rebuilding the toolbar on each UI state, or
 * refreshing the page when a transcription result arrives.
 */
package voicerecorder.audiorecorder.voice.play

import app.audio.chunk.AudioEntity
import app.dispatch.PlayActivityState
import kotlinx.coroutines.CoroutineScope
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/** Recordings here carry no privacy lock. */
fun AudioEntity.isPrivate() = false

/**
 * Only a recording with a duration above zero can be cut.
 */
fun AudioEntity.supportsCut() = duration > 0

class DeleteAudioBlock(private val activity: PlayActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deleteFileCoroutine(activity)
    }
}

class CutAudioBlock(private val audio: AudioEntity, private val activity: PlayActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        trimClickCoroutine(activity, audio)
    }
}

class PlayPreloadBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AudioEntityManagerService.getInstance().awaitLoaded()
    }
}

class UiStateCollector(private val activity: PlayActivity) : suspend (PlayActivityState) -> Unit {
    override suspend fun invoke(state: PlayActivityState) = activity.setupToolbar()
}

class TranscribeStateCollector(private val activity: PlayActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        // The initial null value causes no refresh; the refresh is not forced, so only audioInfo
        // is re-published and marksChanged is not signalled.
        if (state != null) activity.viewModel().refreshPage(activity, false)
    }
}
