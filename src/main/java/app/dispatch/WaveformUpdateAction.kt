/*
 * Runs one of two deferred actions chosen by kind. Kind 0 places a guide beside a mark's
 * description in PlayAudioWaveFragment; any other kind refreshes trim state and posts a TrimTask
 * for a TrimService. owner and payload must match the casts for that kind.
 */
package app.dispatch

import android.content.ComponentCallbacks
import android.view.View
import android.widget.TextView
import app.audio.chunk.AudioEntity
import app.callbacks2.TrimTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class WaveformUpdateAction(
    val owner: ComponentCallbacks,
    val position: Int,
    val payload: Any?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                val a = owner as PlayAudioWaveFragment
                a.binding?.recyclerView?.layoutManager?.let {
                    val pos = position
                    // Nothing happens if the row at this position is not laid out at that moment.
                    val view = it.findViewByPosition(pos)
                    view?.let {
                        val tvDesc = it.findViewById<TextView>(R.id.tv_desc)!!
                        // the row container of the description text
                        val logLevel = tvDesc.parent.parent as View
                        // The vertical position is the row top plus dp_4 in pixels. Example: a row
                        // top of 120 px with dp_4 at 8 px gives 128.
                        val listViewConfig = RecorderUtils.getDimensionPixels(R.dimen.dp_4, a.requireContext()) + logLevel.top
                        // The guide gets the description's width, that offset and the new text.
                        a.viewModel2.guideState.setValue(ShowGuideState(tvDesc.width, listViewConfig, payload as String))

                    }
                }
            }
            else -> {
                MainScope().launch {
                    TrimService.refreshTrimState()
                }
                // The TrimTask is posted to the main handler; the state refresh runs in a separate
                // coroutine, with no ordering between the two.
                App.mainHandler.post(TrimTask(owner as TrimService, position, payload as AudioEntity))
            }
        }
    }
}
