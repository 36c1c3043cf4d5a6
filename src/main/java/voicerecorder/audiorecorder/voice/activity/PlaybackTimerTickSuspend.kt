/*
 * On each playback timer tick, hands a fixed text pair and the log helper to the dispatch adapter,
 * then redraws the standard panel's progress view, skipping the redraw while the binding is null.
 */
package voicerecorder.audiorecorder.voice.activity

import app.adapter.DispatchAdapter
import voicerecorder.audiorecorder.voice.util.LogUtils2

internal class PlaybackTimerTickSuspend(private val activity: NoiseReductionActivity) {
    suspend fun run(value: Long) {
        DispatchAdapter.copyResolvedText(
            "H04iaSdlHWUodVR0K28KVgVlFU05ZA5sdm8rUwFhCGQTcilDPHUhax5lUXIncwxlZA==",
            "XEufl10D",
            LogUtils2,
        )

        val v = activity.binding
        if (v != null) {
            v.viewStandard.progressView.invalidate()
        }
    }
}
