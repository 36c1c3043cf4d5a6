/*
 * Two MVI effects: one carries the chosen dialog option, the other asks for the dialog to be
 * shown.
 */
package settings

import app.recording.model.DialogData
import cd.MviEffect

class OptionSelected(val option: DialogData) : MviEffect

object ShowOptionDialog : MviEffect
