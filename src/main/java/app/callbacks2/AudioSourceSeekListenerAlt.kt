/*
 * Maps the seek bar's position onto 0 through 2 and dispatches it to the config screen's view
 * model as a secondary volume action.
 */
package app.callbacks2

import android.widget.SeekBar
import app.recorder.viewmodel.SecondaryVolumeAction
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity

class AudioSourceSeekListenerAlt(
    private val activity: AudioSourceConfigActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Reads seekBar.progress, not the parameter: 25 of max 100 gives 0.5, and the full bar
        // gives 2.0.
        val volume = seekBar.progress.toFloat() / seekBar.max * 2
        val viewModel = activity.viewModel
        viewModel.dispatch(SecondaryVolumeAction(volume))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
