/*
 * Shows a bottom sheet with a title, an optional message in which one substring can be coloured
 * red, and two buttons whose labels and colours are read from the arguments bundle. newInstance
 * writes the title and message into that bundle and keeps the confirm callback in a field, and
 * onViewCreated reads the bundle back. The confirm button sets confirmed, dismisses, then calls
 * onConfirm(false). Every other way of closing ends in onDismiss, which calls onCancel because
 * confirmed is still false.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseBottomSheetDialog
import compat.ServiceStarter
import androidx.core.os.bundleOf
import app.viewbinding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogCommonBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class CommonDialog : BaseBottomSheetDialog(null) {

    var onConfirm: (no: Boolean) -> Unit = {
    }

    companion object {
        /**
         * onOk receives the negation of onConfirm's flag, so a confirm, which passes false,
         * reaches onOk as true.
         */
        fun create(message: String, title: String?, desc: String?, ok: String?, cancel: String?, onOk: (Any?) -> Any?, flags: Int) =
            newInstance(message, null) { no -> onOk(!no) }

        fun newInstanceT(title: String, message: String? = null, onConfirm: (no: Boolean) -> Unit) = newInstance(title, message, onConfirm)

        fun newInstance(
            title: String,
            message: String? = null,
            onConfirm: (no: Boolean) -> Unit
        ): CommonDialog {
            // Seven key/value pairs are stored: title and message under their keys, and the other
            // five entries as empty strings or null.
            val fragment = CommonDialog().apply {
                val pairs = arrayOf(
                    StringLookup.StringDecoder.decode("", "") to title,
                    StringLookup.StringDecoder.decode("", "") to "",
                    StringLookup.StringDecoder.decode("", "") to "",
                    StringLookup.StringDecoder.decode("", "") to null,
                    StringLookup.StringDecoder.decode("", "") to message,
                    StringLookup.StringDecoder.decode("", "") to null,
                    StringLookup.StringDecoder.decode("", "") to null
                )
                arguments = bundleOf(*pairs)
            }
            // The callback is assigned on the instance and is not put in the bundle.
            fragment.onConfirm = onConfirm
            return fragment
        }
    }

    val binding: DialogCommonBinding by viewBinding(
        this,
        BindingFactory()
    )

    @JvmField
    val cancelable: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_common, container, false)
    }

    /**
     * Set only by the confirm button. onDismiss reads it to decide whether to run onCancel.
     */
    var confirmed = false

    var onCancel: () -> Unit = {

    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on any dismissal, so onCancel fires once unless the confirm button set confirmed
        // first.
        if (!confirmed) {
            onCancel()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text =
            arguments?.getString(StringLookup.StringDecoder.decode("", ""))
        val tvMessage = binding.tvMessage
        val btnCancel = binding.btnCancel
        val btnConfirm = binding.btnDiscard
        val context = requireContext()
        // Text direction 4 is View's RTL constant and 3 is LTR, so the message is forced to match
        // the layout direction.
        if (RecorderUtils.isRtl(context)) {
            binding.tvMessage.setTextDirection(4)
        } else {
            tvMessage.setTextDirection(3)
        }
        val message = arguments?.getString(StringLookup.StringDecoder.decode("", ""))
        val redText = arguments?.getString(StringLookup.StringDecoder.decode("", "")) ?: ""
        // A null or empty message hides the view entirely.
        if (message.isNullOrEmpty()) {
            tvMessage.visibility = View.GONE
        } else {
            if (redText.isNotEmpty()) {
                val spannableString = SpannableString(message)
                val redColor = ForegroundColorSpan(
                    ServiceStarter.getColor(requireContext(), R.color.font_red)
                )
                // For the message "Delete 3 files" and red text "3 files", start is 7 and the span
                // covers 7 to 14.
                val start = message.indexOf(redText)
                // Only highlight when the text actually occurs in the message
                if (start >= 0) {
                    spannableString.setSpan(
                        redColor,
                        start,
                        start + redText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tvMessage.text = spannableString
            } else {
                tvMessage.text = message
            }
        }

        // A missing label argument falls back to a string resource, and so does the confirm label
        // below.
        btnCancel.text = arguments?.getString(StringLookup.StringDecoder.decode("", "")) ?: getString(
            2131886080
        )
        btnConfirm.text = arguments?.getString(StringLookup.StringDecoder.decode("", "")) ?: getString(
            2131886338
        )
        // Bundle.getInt returns 0 for a missing key. takeIf turns 0 or a negative value into null,
        // so the layout's own colour stays.
        val textColor = arguments?.getInt(StringLookup.StringDecoder.decode("", ""))
            ?.takeIf { it > 0 }
        if (textColor != null) {
            btnCancel.setTextColor(
                ServiceStarter.getColor(
                    view.context,
                    textColor
                )
            )
        }

        val backgroundColor = arguments?.getInt(StringLookup.StringDecoder.decode("", ""))
            ?.takeIf { it > 0 }
        if (backgroundColor != null) {
            btnConfirm.backgroundTintList = ColorStateList.valueOf(
                ServiceStarter.getColor(view.context, backgroundColor)
            )
        }

        btnConfirm.setOnClickListener {
            // Set before safeDismiss() so that onDismiss skips onCancel for this path.
            confirmed = true
            safeDismiss()
            onConfirm(false)
        }

        btnCancel.setOnClickListener {
            // Only dismisses. onCancel then runs through onDismiss.
            safeDismiss()
        }
    }

    class BindingFactory : (Fragment) -> DialogCommonBinding {

        override fun invoke(fragment: Fragment): DialogCommonBinding {
            // Binds to the view already inflated by onCreateView, and requireView() throws if the
            // view is not created yet.
            return DialogCommonBinding.bind(fragment.requireView())
        }
    }
}
