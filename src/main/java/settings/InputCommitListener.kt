package settings

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import prefs.PrefKeys
import voicerecorder.audiorecorder.voice.util.Settings2

/** OK button of the dev input dialog: stores the typed number under the key the dialog shows, then closes it. */
class InputCommitListener(private val input: EditText, private val owner: Any, private val dialog: AlertDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        input.text.toString().trim().toIntOrNull()?.let { Settings2.mmkv.encode(PrefKeys.saveTitleKey, it) }
        dialog.dismiss()
    }
}
