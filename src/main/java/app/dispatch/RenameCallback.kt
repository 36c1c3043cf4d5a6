/*
 * Applies a new description to a waveform mark after a rename. It logs an event chosen by mode,
 * stores the text on the mark and refreshes that row. It then schedules WaveformUpdateAction kind
 * 0 for the next layout, so the guide is placed against the updated row, and saves the marks in
 * the view model's scope.
 */
package app.dispatch

import app.audio.chunk.MarkBean
import app.strings.StringCodec
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RenameCallback(
    val mode: Int,
    val owner: PlayAudioWaveFragment,
    val item: MarkBean,
    val adapter: PlayAudioWaveFragment.FlagAdapter,
    val position: Int
) : (String) -> Unit {
    override fun invoke(result: String) {
        val host = owner
        // The rename icon id picks the first event; any other mode logs the second.
        if (mode == R.id.iv_rename) {
            EventLogger2.logEvent(host.requireContext(), StringCodec.decode("", ""), StringCodec.decode("", ""))
        } else {
            EventLogger2.logEvent(host.requireContext(), StringCodec.decode("", ""), StringCodec.decode("", ""))
        }
        item.desc = result
        adapter.notifyItemChanged(position)
        val highlightTarget = host.binding
        if (highlightTarget != null) {
            // Skipped when the fragment has no binding, for example once its view is gone.
            RecorderUtils.runOnNextLayout(highlightTarget.recyclerView, WaveformUpdateAction(host, position, result, 0))
        }
        val viewModel = host.viewModel2
        viewModel.scope().launch {
            viewModel.saveMarks()
        }
    }
}
