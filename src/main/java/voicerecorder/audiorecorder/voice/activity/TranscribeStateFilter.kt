/*
 * Collector wrapper used by TranscribeStateFlow that drops Transcribe values and passes every
 * other RecordMode downstream in arrival order.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.flow.FlowCollector
import voicerecorder.audiorecorder.voice.util.RecordMode

// Filter that forwards everything except RecordMode.Transcribe
class TranscribeStateFilter(private val downstream: FlowCollector<RecordMode>) : FlowCollector<RecordMode> {
    override suspend fun emit(value: RecordMode) {
        if (value != RecordMode.Transcribe) {
            downstream.emit(value)
        }
    }
}
