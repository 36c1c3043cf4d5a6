/*
 * On each waveform tick, hands a fixed text pair and the log helper to the dispatch adapter, then
 * redraws the AI-effect panel's progress view, skipping the redraw while the binding is null.
 */
package voicerecorder.audiorecorder.voice.activity

import app.adapter.DispatchAdapter
import voicerecorder.audiorecorder.voice.util.LogUtils2

internal class WaveformTickSuspend(private val activity: NoiseReductionActivity) {
    suspend fun run(value: Long) {
        DispatchAdapter.copyResolvedText(
            "H04iaSdlHWUodVR0K28KVgVlFU05ZA5seG84QQVFIWYXYzlDPHUhax5lUXIncwxlZA==",
            "VVlGsTSE",
            LogUtils2,
        )

        val v = activity.binding
        if (v != null) {
            v.viewAiEffect.progressView.invalidate()
        }
    }
}
