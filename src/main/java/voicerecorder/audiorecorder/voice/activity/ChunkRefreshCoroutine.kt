/*
 * Runnable that, only when built with a true flag, redraws the wave view, shows the empty view and
 * hides the loading view. Nothing changes when the flag is false.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import voicerecorder.audiorecorder.voice.util.LogUtils2

class ChunkRefreshCoroutine(
    private val activity: VoiceChangeActivity,
    private val chunkRefreshed: Boolean
) : Runnable {
    override fun run() {
        val chunkRefreshed = chunkRefreshed
        LogUtils2.log("mVoiceChangeViewModel.onStandardChunkRefreshed: $chunkRefreshed")
        if (chunkRefreshed) {
            // A null binding means the views are gone, so the refresh is dropped rather than
            // touching them.
            val binding = activity.binding ?: return
            binding.waveView.invalidate()
            val emptyView = binding.emptyView
            if (emptyView.visibility != View.VISIBLE) {
                emptyView.visibility = View.VISIBLE
            }
            val loadingView = binding.loadingView
            if (loadingView.visibility == View.VISIBLE) {
                loadingView.visibility = View.GONE
            }
        }
    }
}
