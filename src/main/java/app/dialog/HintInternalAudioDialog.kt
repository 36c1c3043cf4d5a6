/*
 * Bottom sheet hint that inflates its binding in onCreateView, wires the ok text and close icon to
 * click listeners, and turns off cancel on outside touch before returning the root view.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.feedback.click.ViewClickDispatcher
import voicerecorder.audiorecorder.voice.databinding.DialogHintInternalAudioBinding

class HintInternalAudioDialog : BaseBottomSheetDialog() {

    private var binding: DialogHintInternalAudioBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHintInternalAudioBinding.inflate(inflater, container, false)
        binding?.tvOk?.setOnClickListener(ClickDispatcher2(this, 5))
        binding?.ivClose?.setOnClickListener(ViewClickDispatcher(this, 22))
        // If the dialog does not exist yet at this point, the ?. call skips this setting.
        dialog?.setCanceledOnTouchOutside(false)
        return binding?.root
    }

}
