/*
 * Listeners for the ad debug screen. Number-dialog OK buttons parse the input, store it and show
 * it in a row. Switches write their state on each change. Multi-choice dialogs track check states
 * and then report the checked items as one joined string. The kind-taking AdInputListener
 * subclasses differ only in the row that their kind picks. The aliases give one dialog listener
 * type several names.
 */
package ad.settings

import addebug.AdDebugConfig
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import codec.StringCodec
import voicerecorder.audiorecorder.voice.databinding.FragmentAdSettingsBinding

typealias DialogCloseListener = settings.DialogActionListener
typealias CancelClickListener = settings.DialogActionListener
typealias CloseClickListener = settings.DialogActionListener
typealias DialogCancelListener = settings.DialogActionListener
typealias CancelActionListener = settings.DialogActionListener

/** OK of an ad-debug number dialog: stores the typed number in the debug store, shows it in the row [view] picks, closes. */
open class AdInputListener(
    private val input: EditText,
    private val fragment: AdSettingsFragment,
    private val dialog: AlertDialog,
    private val view: (FragmentAdSettingsBinding) -> TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Blank or non-numeric input gives null, so nothing is stored or shown, yet the dialog
        // still closes below.
        input.text.toString().trim().toIntOrNull()?.let {
            AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), it)
            // The row shows the parsed number, not the raw text: for example, input " 07 " trims
            // to "07", parses to 7 and displays as "7".
            view(fragment.binding).text = it.toString()
        }
        dialog.dismiss()
    }
}

/**
 * Kind 0 picks the first row and any other value picks the second; CommitClickListener and
 * SaveClickListener choose the same way.
 */
class ConfirmClickListener(input: EditText, fragment: AdSettingsFragment, dialog: AlertDialog, kind: Int) :
    AdInputListener(input, fragment, dialog, { if (kind == 0) it.tvAppOpenAdMax else it.tvBackAppOpenAdMax })

class CommitClickListener(input: EditText, fragment: AdSettingsFragment, dialog: AlertDialog, kind: Int) :
    AdInputListener(input, fragment, dialog, { if (kind == 0) it.tvRecordFullAdTimeoutTime else it.tvBackOpenAdMax })

class SaveClickListener(input: EditText, fragment: AdSettingsFragment, dialog: AlertDialog, kind: Int) :
    AdInputListener(input, fragment, dialog, { if (kind == 0) it.tvNewUserFullAdMax else it.tvRecordFullAdMax })

/** An ad-debug switch: keeps its state in the debug store. */
open class AdDebugToggle : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The value is written on every change, so the store tracks the switch with no separate
        // save step.
        AdDebugConfig.mmkv.encode(StringCodec.decode("", ""), isChecked)
    }
}

/**
 * These subclasses add only a stored kind or binding; all behavior comes from AdDebugToggle.
 */
class AdSwitchListener(val kind: Int) : AdDebugToggle()
class AdToggleListener(val kind: Int) : AdDebugToggle()
class AdCheckListener(val kind: Int) : AdDebugToggle()
class AdOptionListener(val binding: FragmentAdSettingsBinding) : AdDebugToggle()

/** Keeps the check states of a multi-choice dialog. */
class MultiChoiceStateListener(private val checked: BooleanArray) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        // which must be a valid index into checked, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        checked[which] = isChecked
    }
}

/** OK of a multi-choice dialog: hands the checked items, joined as checkedStates splits them, to [listener]. */
class ChoiceConfirmListener(
    private val items: Array<String>,
    private val checked: BooleanArray,
    private val listener: AdSettingsFragment.OnChoiceSelectedListener
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Keeps the items whose flag at the same index is set, in list order. For example, items
        // [a, b, c] with checks [true, false, true] give a and c joined by the separator. With no
        // checks the result is an empty string. checked must be at least as long as items.
        listener.onChoiceSelected(items.filterIndexed { i, _ -> checked[i] }.joinToString(StringCodec.decode("", "")))
    }
}
