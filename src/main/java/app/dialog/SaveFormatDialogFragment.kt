/*
 * Lets the user choose between two save formats in a centred dialog and returns the choice through
 * callback when Confirm is tapped. The selected flag holds the choice, with true meaning WAV as
 * isWav shows. setSelected updates the flag and restyles both rows, and onViewCreated wires the
 * row taps to it. Cancel or back dismisses without calling the callback, and touches outside the
 * dialog do not cancel it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BaseDialogFragment
import bluetooth.BluetoothHelper
import stringlookup.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogChooseSaveFormatBinding
import voicerecorder.audiorecorder.voice.util.AccumulatingKeyValue

class SaveFormatDialogFragment : BaseDialogFragment() {

    var callback: (Boolean) -> Unit = {}
    /**
     * Starts false, which corresponds to the original-format row.
     */
    private var selected: Boolean = false
    val isWav get() = selected
    private var binding: DialogChooseSaveFormatBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)

        return dialog
    }

    override fun getGravity(): Int = Gravity.CENTER

    fun setSelected(selected: Boolean) {
        // An unchanged value returns before any restyling, so calling it with false on a fresh
        // dialog leaves the layout's initial styling untouched.
        if (this.selected == selected)
            return

        this.selected = selected

        // Before onViewCreated the binding is null, so only the flag changes; the selected row
        // turns red and shows its check, and the other reverts.
        binding?.apply {
            root.context.apply {
                when (this@SaveFormatDialogFragment.selected) {
                    true -> {
                        tvWavTitle.setTextColor(ContextCompat.getColor(this, R.color.font_red))
                        ivWav.isVisible = true
                        tvOriginTitle.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF_23242A))
                        ivOrigin.isVisible = false
                    }
                    else -> {
                        tvWavTitle.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF_23242A))
                        ivWav.isVisible = false
                        tvOriginTitle.setTextColor(ContextCompat.getColor(this, R.color.font_red))
                        ivOrigin.isVisible = true
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_choose_save_format, container, false)
    }

    override fun onResume() {
        super.onResume()

        binding?.apply {
            // ivPro may be absent from the binding; when present it is shown whenever
            // BluetoothHelper reports not enabled, rechecked on each resume.
            ivPro?.isVisible = !BluetoothHelper.isEnabled()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AccumulatingKeyValue.instance.save(StringDecoder.decode("", ""))

        binding = DialogChooseSaveFormatBinding.bind(requireView()).apply {
            layoutWav.setOnClickListener { setSelected(true) }
            layoutOrigin.setOnClickListener { setSelected(false) }
            btnCancel.setOnClickListener { dismiss() }
            // Dismisses, then passes the current choice to the callback.
            btnConfirm.setOnClickListener { dismiss(); callback(selected) }
        }
    }
}
