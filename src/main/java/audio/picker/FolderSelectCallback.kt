/*
 * Invoked with a folder index, it sets the picker's current path and its label, clears the search
 * box, and loads that folder's items.
 */
package audio.picker

import voicerecorder.audiorecorder.voice.databinding.ActivityAudioPickerBinding
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity

/** The picker's folder choice: lists the chosen folder's audio files. */
class FolderSelectCallback(
    private val paths: Array<String>,
    private val activity: AudioPickerActivity,
    private val folders: Map<String, List<AudioItem>>,
    private val binding: ActivityAudioPickerBinding,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An out-of-range index does nothing, and a path missing from the map shows no items.
        val path = paths.getOrNull(index) ?: return
        activity.currentPath = path
        activity.updatePathText()
        binding.edtSearch.setText("")
        activity.adapter.setData(folders[path].orEmpty())
    }
}
