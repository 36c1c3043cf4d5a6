package actions

import ad.settings.AdInputListener
import ad.settings.AdSettingsFragment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** OK of the back-app ad timeout dialog. */
class InputConfirmListener(input: EditText, fragment: AdSettingsFragment, dialog: AlertDialog, kind: Int) :
    AdInputListener(input, fragment, dialog, { it.tvBackAppAdTimeout })
