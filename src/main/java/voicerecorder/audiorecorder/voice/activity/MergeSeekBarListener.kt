/*
 * Keeps the merge screen in step with the seek bar. While the thumb is dragged, the seeking flag
 * is set, the view model gets a cancel event and row animations are switched off. Each progress
 * change updates the time text, the selected row, the title, the navigation buttons and the scroll
 * position. Release clears the flag, sends the final progress and posts a follow-up task.
 */
package voicerecorder.audiorecorder.voice.activity

import app.dispatch.TaskRunner as BindingRunnable
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeBinding
import voicerecorder.audiorecorder.voice.util.CommonUtils
import voicerecorder.audiorecorder.voice.view.MergeAudioSeekBar

internal class MergeSeekBarListener(
    private val binding: ActivityMergeBinding,
    private val activity: MergeActivity,
) : MergeAudioSeekBar.SeekListener {

  override fun onStartTracking(seekBar: MergeAudioSeekBar) {
    activity.isSeeking = true
    activity.viewModel.handleEvent(MergeEvent.CancelEvent)
    binding.recyclerView.itemAnimator = null
  }

  override fun onStopTracking(seekBar: MergeAudioSeekBar) {
    activity.isSeeking = false
    activity.viewModel.handleEvent(MergeEvent.SeekEndEvent(seekBar.getCurrentProgress()))
    activity.adapter.setEditMode(activity.viewModel.state.isPlaying)
    binding.recyclerView.post(BindingRunnable(binding, 7))
  }

  override fun onProgressChanged(seekBar: MergeAudioSeekBar, progress: Long) {
    // Progress is divided by 1000 before formatting, so 65500 becomes 65.
    val itemLen = progress / 1000
    binding.tvCurrentTime.text = CommonUtils.formatDuration(itemLen.toInt(), 3, false)
    val activeIndex = seekBar.activeItemIndex
    val list = activity.viewModel.state.audioList
    activity.adapter.setSelectedPosition(activeIndex)
    // The edit mode follows the current playing state on every step.
    activity.adapter.setEditMode(activity.viewModel.state.isPlaying)
    activity.updateTitle(activeIndex, list)
    activity.updateNavButtons(activeIndex, list.size)
    activity.scrollToPosition(activeIndex)
  }
}
