/*
 * Shows a sheet with two buttons, and logs an event each time the sheet resumes. Each button runs
 * its own caller-set callback and then dismisses the sheet. Both callbacks default to no-ops, so
 * an unset callback just closes the sheet.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import codec.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogBluetoothDisconnectedBinding
import voicerecorder.audiorecorder.voice.util.EventTracker

class BluetoothDisconnectedDialog : BaseBottomSheetDialog(null) {

    /**
     * Runs before dismiss() when btnSettings is tapped. Assign it before the sheet is shown so the
     * tap reaches the caller.
     */
    var onReconnect: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_bluetooth_disconnected, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the event again.
        EventTracker.instance.track(StringDecoder.decode("", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogBluetoothDisconnectedBinding.bind(view)
        binding.btnSettings.setOnClickListener {
            onReconnect()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
    }
}
