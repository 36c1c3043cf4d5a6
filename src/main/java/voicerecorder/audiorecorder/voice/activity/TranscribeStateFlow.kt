package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import voicerecorder.audiorecorder.voice.util.RecordMode

/**
 * Flow that filters out [RecordMode.Transcribe] from the upstream mode flow.
 * All other modes flow through unchanged.
 */
class TranscribeStateFlow(
    private val redirectFlowController: Flow<RecordMode>
) : Flow<RecordMode> {

    override suspend fun collect(collector: FlowCollector<RecordMode>) {
        redirectFlowController.collect(
            TranscribeStateFilter(collector)
        )
    }
}
