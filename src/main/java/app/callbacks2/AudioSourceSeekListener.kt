/*
 * Converts each seek-bar change into a float between 0 and 2 and dispatches it as a FloatValue to
 * the activity's view model; touch start and stop do nothing.
 */
package app.callbacks2

import android.widget.SeekBar
import app.recorder.viewmodel.FloatValue
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity

class AudioSourceSeekListener(val activity: AudioSourceConfigActivity) : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val fraction: Float = seekBar.progress.toFloat() / seekBar.max
            // Doubling the progress fraction maps the bar onto 0..2, e.g. progress 25 of max 100
            // gives 0.25 * 2 = 0.5; fromUser is not checked, so programmatic changes also
            // dispatch.
            val floatValue: Float = fraction * 2
            val viewModel = activity.viewModel
            viewModel.dispatch(FloatValue(floatValue))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
