package app.rename

import android.text.Editable
import android.text.TextWatcher
import app.dialog.EditWordDialog
import voicerecorder.audiorecorder.voice.databinding.DialogMergeSaveBinding

/** Text watcher by [kind]: 1 keeps the edit-word dialog's text, 2 shows the merge-save title's length (of 50). */
class MultiTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> (target as EditWordDialog).text = s.toString()
            else -> (target as DialogMergeSaveBinding).tvTitleLength.text = "${s?.length ?: 0}/50"
        }
    }
}
