package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.CoroutineScope
import permission.awaitFirst
import permission.collectEach
import voicerecorder.audiorecorder.voice.service.RecorderService

class RecorderStateCollector(private val activity: RecordActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends on the state flow before the recorder updates are collected
        activity.recordViewModel.stateFlow().awaitFirst(StateFieldMapper()::invoke)
        RecorderService.audioBuffer.markCountFlow.collectEach(IntPairCollector()::invoke)
    }
}
