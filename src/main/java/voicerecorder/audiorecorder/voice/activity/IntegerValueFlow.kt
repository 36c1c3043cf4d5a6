package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters an [Int] stream to only emit value == 0.
 */
class IntegerValueFlow(
    private val autoplayController: Flow<Int>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        autoplayController.collect(
            ZeroValueFilter(collector)
        )
    }
}
