/*
 * On each progress tick, hands a fixed text pair and the log helper to the dispatch adapter, then
 * redraws the original panel's progress view, skipping the redraw while the binding is null.
 */
package voicerecorder.audiorecorder.voice.activity

import app.adapter.DispatchAdapter
import voicerecorder.audiorecorder.voice.util.LogUtils2

internal class ProgressBarTickSuspend(private val activity: NoiseReductionActivity) {
    suspend fun run(value: Long) {
        DispatchAdapter.copyResolvedText(
            "Ok4daQVlPGUBdVd0MG8sVj1lD01YZDdsXm8lTzNpAmk5YR5DHnUAazdlUnI8cyplZA==",
            "vjwCpKAe",
            LogUtils2,
        )

        val v = activity.binding
        if (v != null) {
            v.viewOriginal.progressView.invalidate()
        }
    }
}
