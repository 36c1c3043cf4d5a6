/*
 * Asks in a bottom sheet whether to stay or exit. Two replaceable callbacks start from
 * SwitchFunction1C and SwitchAction defaults, and the stay and exit buttons get click objects that
 * hold this dialog. After binding, a runnable is posted on the stay button with the binding and
 * the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.callbacks.SwitchAction
import app.clicks.ClickAction
import app.dispatch2.DispatchRunnable as BindingRunnable
import app.tasks.SwitchFunction1C
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogDiscardVoiceChangeBinding

class DiscardVoiceChangeDialog : BaseBottomSheetDialog(null) {

    /**
     * Callers replace these defaults before showing the dialog.
     */
    var onPositionChanged: (Int) -> Unit = SwitchFunction1C(11) as (Int) -> Unit

    var onDiscard: () -> Unit = SwitchAction(29)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_discard_voice_change, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // The binding is local, so nothing keeps it after the view is destroyed.
        val binding = DialogDiscardVoiceChangeBinding.bind(view)


        binding.btnStay.setOnClickListener(ClickRouter(this, 3))
        binding.btnExit.setOnClickListener(ClickAction(this, 24))

        // post delays the runnable until the button's message queue runs it, which is after this
        // method returns.
        binding.btnStay.post(BindingRunnable(23, binding, this))

    }
}
