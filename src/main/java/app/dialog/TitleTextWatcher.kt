/*
 * Updates the save dialog on each title edit: a character counter out of 50, a commit button that
 * is enabled only for non-blank text, and the title warning, which is hidden again.
 */
package app.dialog

import android.text.Editable
import androidx.core.view.isGone
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher

class TitleTextWatcher(
    private val owner: SaveRecordDialog,
) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        val binding = owner.binding
        binding?.tvSaveLength?.text = "${s.length}/50"

        val text = s.toString()
        val trimmed = text.trim()
        // For example, three spaces show 3/50 but leave commit disabled.
        binding?.btnSaveCommit?.isEnabled = trimmed.isNotEmpty()
        binding?.tvTitleWarning?.isGone = true
    }
}
