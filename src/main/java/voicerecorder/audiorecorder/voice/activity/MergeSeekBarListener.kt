package voicerecorder.audiorecorder.voice.activity

import callbacks.BindingRunnable
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeBinding
import voicerecorder.audiorecorder.voice.util.CommonUtils
import voicerecorder.audiorecorder.voice.view.MergeAudioSeekBar

internal class MergeSeekBarListener(
    private val binding: ActivityMergeBinding,
    private val activity: MergeActivity,
) : MergeAudioSeekBar.OnSeekListener {

  override fun onStartTracking(seekBar: MergeAudioSeekBar) {
    activity.viewModel.handleEvent(MergeEvent.CancelEvent)
    binding.recyclerView.itemAnimator = null
  }

  override fun onStopTracking(seekBar: MergeAudioSeekBar) {
    activity.viewModel.handleEvent(MergeEvent.SeekEndEvent(seekBar.currentProgress))
    activity.segmentAdapter.setEditMode(activity.viewModel.currentState().editingIndex)
    binding.recyclerView.post(BindingRunnable(binding, 7))
  }

  override fun onProgressChanged(seekBar: MergeAudioSeekBar, progress: Long) {
    val itemLen = progress / 1000
    binding.currentTime.text = CommonUtils.formatDuration(itemLen.toInt(), 3, false)
    val activeIndex = seekBar.activeItemIndex
    activity.segmentAdapter.setSelectedPosition(activeIndex)
    activity.segmentAdapter.setEditMode(activity.viewModel.currentState().editingIndex)
    activity.updateItemInfo(activeIndex, activity.viewModel.currentState().audioList)
    activity.updateNavButtons(activeIndex, activity.viewModel.currentState().audioList.size)
    activity.scrollToItem(activeIndex)
  }

}
