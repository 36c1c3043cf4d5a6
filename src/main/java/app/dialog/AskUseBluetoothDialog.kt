/*
 * Shows a bottom sheet with three buttons, each of which stores a SettingsKeyGroup constant in
 * selectedOption and dismisses the sheet. The dismiss listener then passes selectedOption to
 * onSelected, so the caller gets the choice only after the sheet closes.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.base.BaseBottomSheetDialog

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogAskUseBluetoothBinding
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.SettingsKeyGroup

class AskUseBluetoothDialog : BaseBottomSheetDialog(null) {
    @JvmField
    var selectedOption = 3
    @JvmField
    var onSelected: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_ask_use_bluetooth, container, false)
    }

    override fun onResume() {
        super.onResume()
        EventTracker.instance.track(B6.A_2.p("", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogAskUseBluetoothBinding.bind(requireView())
        binding.btnAlways.setOnClickListener {
            selectedOption = SettingsKeyGroup.USE_MIC_BLUETOOTH_MODE
            dismiss()
        }
        binding.btnOneshot.setOnClickListener {
            selectedOption = SettingsKeyGroup.CANCEL_USE_MIC_BLUETOOTH
            dismiss()
        }
        binding.btnMic.setOnClickListener {
            selectedOption = SettingsKeyGroup.USING_MIC_BUILT_IN
            dismiss()
        }
        // Each button sets selectedOption before calling dismiss, so this listener reads the value
        // that was just chosen.
        onDismissListener = {
            onSelected(selectedOption)
        }
    }
}
