/*
 * Turns the settings state flow into a flow of recording modes by wrapping each downstream
 * collector in RecordingModeMapper; no work starts until collect is called.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingViewState
import voicerecorder.audiorecorder.voice.util.Settings2

class RecordingModeCollector(private val upstream: Flow<SettingViewState>) : Flow<Settings2.RecordingMode> {
  override suspend fun collect(collector: FlowCollector<Settings2.RecordingMode>) {
    upstream.collect(RecordingModeMapper(collector))
  }
}
