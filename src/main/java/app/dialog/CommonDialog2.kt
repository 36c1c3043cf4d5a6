/*
 * Shows a bottom sheet with a title, an optional message with one substring that can be colored
 * red, and two buttons. The companion factories put every text and color into the arguments bundle
 * and keep the result callback in a field. onViewCreated later reads the bundle back and connects
 * the button clicks to click routers. Arguments are read only there, so they must be set before
 * the dialog is shown.
 */
package app.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogCommonBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class CommonDialog2 : BaseBottomSheetDialog() {

    /**
     * The binding is created once, on first access, over the view returned from onCreateView.
     * Touching it before that view exists makes requireView throw.
     */
    private val binding by lazy { DialogCommonBinding.bind(requireView()) }

    var onResult: (isConfirmed: Boolean) -> Unit = {}
    /**
     * Reads and writes go straight through to the base dialog's dismissOnTouchOutside property,
     * and no separate state is kept.
     */
    var autoDismiss by this::dismissOnTouchOutside

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val tvTitle = tvTitle
            val tvMessage = tvMessage
            val btnCancel = btnCancel
            val btnDiscard = btnDiscard

            tvTitle.text = arguments?.getString(B6.A_2.p("", ""))
            val isRtl = RecorderUtils.isRtlLayout(requireContext())
            tvMessage.textDirection = if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR

            val desc = arguments?.getString(B6.A_2.p("", ""))
            val string = arguments?.getString(B6.A_2.p("", "")).orEmpty()
            when {
                // There are three cases. No description hides the message, a description with a
                // highlight gets a colored span, and anything else is shown as plain text.
                desc.isNullOrEmpty() -> tvMessage.visibility = View.GONE
                string.isNotEmpty() -> {
                    tvMessage.text = SpannableString(desc).apply {
                        val span = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.font_red))
                        // indexOf finds only the first match. For description "Delete 3 files?"
                        // and highlight "3 files", start is 7 and the span covers 7 to 14, with
                        // the end exclusive.
                        val start = desc.indexOf(string)
                        // The highlight is only colored when it occurs in the description
                        if (start >= 0) {
                            setSpan(
                                span,
                                start,
                                start + string.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                else -> tvMessage.text = desc
            }
            // When no text was passed, each button falls back to a fixed string resource.
            val positiveBtnText = arguments?.getString(B6.A_2.p("", "")) ?: getString(2131886080)
            btnCancel.text = positiveBtnText
            val negativeBtnText = arguments?.getString(B6.A_2.p("", "")) ?: getString(2131886338)
            btnDiscard.text = negativeBtnText
            // A missing or null color argument reads as 0 and is skipped by takeIf, so the button
            // keeps its layout color. Only positive resource ids are resolved.
            arguments?.getInt(B6.A_2.p("", ""))?.takeIf { it > 0 }?.let { color ->
                btnCancel.setTextColor(ContextCompat.getColor(view.context, color))
            }

            arguments?.getInt(B6.A_2.p("", ""))?.takeIf { it > 0 }?.let { color ->
                btnDiscard.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, color))
            }
            btnCancel.setOnClickListener(ClickRouter(this@CommonDialog2, 0))
            btnDiscard.setOnClickListener(app.clicks.ClickRouter(this@CommonDialog2, 20))
        }
    }

    companion object Factory {
        /**
         * This passes null for both colors, so neither button color is changed.
         */
        fun createWithDefaults(
            title: String? = null,
            msg: String = "",
            highlight: String = "",
            negativeBtnText: String? = null,
            positiveBtnTxt: String? = null,
            onResult: (isConfirmed: Boolean) -> Unit
        ) = create(title, msg, highlight, negativeBtnText, positiveBtnTxt, null, null, onResult)

        fun newInstance(
            title: String?, description: String, highLight: String, cancelText: String?, discardButtonText: String?,
            positiveButtonTextColor: Int?, negativeButtonColor: Int?, onResult: (isConfirmed: Boolean) -> Unit
        ) = create(title, description, highLight, cancelText, discardButtonText, positiveButtonTextColor, negativeButtonColor, onResult)

        fun create(
            title: String? = null,
            description: String = "",
            highLight: String = "",
            cancelText: String? = null,
            discardButtonText: String? = null,
            positiveButtonTextColor: Int? = null,
            negativeButtonColor: Int? = null,
            onResult: (isConfirmed: Boolean) -> Unit
        ): CommonDialog2 {
            return CommonDialog2().apply {
                arguments = bundleOf(
                    B6.A_2.p("", "") to title,
                    B6.A_2.p("", "") to description,
                    B6.A_2.p("", "") to highLight,
                    B6.A_2.p("", "") to cancelText,
                    B6.A_2.p("", "") to discardButtonText,
                    B6.A_2.p("", "") to positiveButtonTextColor,
                    B6.A_2.p("", "") to negativeButtonColor
                )
                // onResult lives on this instance, not in the bundle, so only the arguments come
                // back if the system recreates the fragment.
                this.onResult = onResult
            }
        }

    }
}
