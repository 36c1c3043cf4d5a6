/*
 * Emits each incoming state's autoStartRecordMode to the wrapped collector, one output per input
 * with no filtering, so duplicates pass through.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingViewState
import voicerecorder.audiorecorder.voice.util.Settings2

class RecordingModeMapper(private val collector: FlowCollector<Settings2.RecordingMode>) : FlowCollector<SettingViewState> {
  override suspend fun emit(value: SettingViewState) {
    val recordingMode = value.autoStartRecordMode
    collector.emit(recordingMode)
  }
}
