/*
 * Updates the title feedback in the save dialog after every edit: a counter out of 50, whether the
 * save button is enabled, and a warning label that is hidden again each time.
 */
package app.background

import android.text.Editable
import android.view.View
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveBinding
import voicerecorder.audiorecorder.voice.util.SimpleTextWatcher

class CharCountWatcher(val binding: DialogBgmSaveBinding) : SimpleTextWatcher() {

    override fun afterTextChanged(editable: Editable) {
        val binding = binding
        // The 50 is only displayed here and is not enforced; a 12-character title shows as 12/50.
        binding.tvTitleLength.setText(editable.length.toString() + "/50")
        // The trimmed length decides, so a title of only spaces, such as three blanks, leaves Save
        // disabled.
        binding.btnSave.setEnabled(editable.toString().trim().length > 0)
        val tvTitleWarning: View = binding.tvTitleWarning
        StringDecoder.decode("", "")
        tvTitleWarning.setVisibility(8)
    }
}
