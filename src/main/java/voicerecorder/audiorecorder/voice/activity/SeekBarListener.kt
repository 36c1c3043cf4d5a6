/*
 * Links the compress result seek bar to playback. While the bar is dragged, the elapsed time label
 * updates and playback is paused. On release, it seeks to the last user-set position and passes
 * whether playback was running before.
 */
package voicerecorder.audiorecorder.voice.activity

import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.service.PlayServiceManager
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressResultBinding
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.AppUtils

class SeekBarListener(
    private val binding: ActivityCompressResultBinding,
    private val activity: CompressResultActivity
) :
    SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the last user-set value in milliseconds; changes made by code do not overwrite it.
     */
    private var progress = 0
    private var wasPlaying = false

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            this.progress = progress
        }
        // The label updates on every change, e.g. 125400 ms shows as 125 seconds.
        binding.tvProgress.text = AppUtils.formatDuration(progress / 1000, 3, false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        LogUtils2.log("SeekBar.onStartTrackingTouch, progress = " + seekBar.progress)
        seekBar.thumb = ContextCompat.getDrawable(activity.getContext(), R.drawable.shape_thumb3)
        // Read before pausing, because pausePlaying changes the play state.
        wasPlaying = PlayService.isPlaying
        CompressResultActivity.pausePlaying(false)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        LogUtils2.log("SeekBar.onStopTrackingTouch, progress = " + seekBar.progress)
        seekBar.thumb = ContextCompat.getDrawable(activity.getContext(), R.drawable.shape_thumb)
        // Seeks to the stored user position, not to seekBar.progress, and wasPlaying tells the
        // service whether to resume.
        PlayServiceManager.seekTo(progress, 4, wasPlaying)
    }
}
