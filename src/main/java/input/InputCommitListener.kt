package input

import ad.settings.AdInputListener
import ad.settings.AdSettingsFragment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** OK of the all-full-ad interval dialog. */
class InputCommitListener(input: EditText, fragment: AdSettingsFragment, dialog: AlertDialog, kind: Int) :
    AdInputListener(input, fragment, dialog, { it.tvAllFullAdInterval })
