/*
 * Shows a bottom sheet for sharing one audio entity passed in the arguments. onCreate clears the
 * shared companion flag, onViewCreated wires the cancel and OK buttons, and showLoading turns OK
 * off.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.background.ActionClickListener as FragmentClickListener
import app.audio.chunk.AudioEntity
import app.ui.view.LambdaAction
import app.base.BaseBottomSheetDialog
import app.dispatch.ActionClickListener
import app.text.StringDecoder
import app.view.LogSource
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogShareBinding
import voicerecorder.audiorecorder.voice.util.TraceElement

class ShareDialog : BaseBottomSheetDialog(null) {

    val bindingLazy = lazy(LambdaAction(this, 14))

    companion object {
        // Reset every time the dialog is created
        var handled = false
        // All three are delegated to handled, so writing any one of them writes the single shared
        // flag that every instance sees.
        var shareClicked by this::handled
        var initialized by this::handled
        var isClickingB by this::handled
    }

    /**
     * Built from two strings returned by StringDecoder.p.
     */
    override fun getSheetConfig(): LogSource =
        TraceElement(StringDecoder.p("", ""), StringDecoder.p("", ""))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        handled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bundle: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_share, parent, false)

    // The chosen share is being prepared: no second tap.
    fun showLoading() {
        (bindingLazy.value as DialogShareBinding).btnOk.isEnabled = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without an entity in the arguments, the method returns before any listener is set, so
        // neither button responds.
        val entity = arguments?.getParcelable<AudioEntity>(StringDecoder.p("", "")) ?: return
        val binding = bindingLazy.value as DialogShareBinding
        binding.btnCancel.setOnClickListener(FragmentClickListener(this, 15))
        // The entity is handed to the OK listener along with this dialog.
        binding.btnOk.setOnClickListener(ActionClickListener(10, this, entity))
    }
}
