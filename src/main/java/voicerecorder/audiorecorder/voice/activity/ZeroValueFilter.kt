package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering collector that forwards only values equal to 0.
 */
class ZeroValueFilter(private val downstream: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 0) {
            downstream.emit(value)
        }
    }
}
