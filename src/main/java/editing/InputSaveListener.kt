package editing

import ad.settings.AdInputListener
import ad.settings.AdSettingsFragment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** OK of the new-user full ad timeout dialog. */
class InputSaveListener(input: EditText, fragment: AdSettingsFragment, dialog: AlertDialog, kind: Int) :
    AdInputListener(input, fragment, dialog, { it.tvNewUserFullAdTimeout })
