/*
 * Maps the seek bar's position onto 0 through 2 and dispatches it to the config screen's view
 * model as a primary volume action.
 */
package app.callbacks2

import android.widget.SeekBar
import app.recorder.viewmodel.PrimaryVolumeAction
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity

class AudioSourceSeekListener2(
    private val activity: AudioSourceConfigActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Reads seekBar.progress, not the parameter: 50 of max 100 gives 1.0, and the full bar
        // gives 2.0.
        val volume = seekBar.progress.toFloat() / seekBar.max * 2
        val viewModel = activity.viewModel
        viewModel.dispatch(PrimaryVolumeAction(volume))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
