package tasks

import voicerecorder.audiorecorder.voice.databinding.ActivityNoiseReductionBinding

/** Puts the tag marks on the original card's progress bar. */
class TagMarkerTask(kind: Int, private val binding: ActivityNoiseReductionBinding, private val tags: ArrayList<Int>) : () -> Unit {
    override fun invoke() = binding.viewOriginal.playerProgressbar.setTagList(tags)
}
