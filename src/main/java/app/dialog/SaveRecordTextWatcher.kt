/*
 * Updates the tag input of SaveRecordDialog after each edit.
 */
package app.dialog

import android.text.Editable
import android.view.View
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher

class SaveRecordTextWatcher(val owner: SaveRecordDialog) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {

        owner.binding?.tvTagLength?.text = "${s.length}/20"
        // Trimming means three spaces show 3/20 but leave the add button disabled. The warning
        // hides on any change.
        owner.binding?.btnTagAdd?.isEnabled = s.toString().trim().isNotEmpty()
        owner.binding?.tvTagWarning?.visibility = View.INVISIBLE
    }
}
