/*
 * Shows a hint whose first pattern match is replaced by its captured text, and that text is
 * coloured with font_red. The check and close buttons dismiss the sheet, and tapping outside does
 * not. getSheetConfig supplies the TraceSources.HINT element for BOOST_VOLUME. On dismiss the
 * sheet records BOOST_VOLUME_CLOSED through HintKeys unless a caller has cleared resetOnDismiss.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import codec.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogHintBoostVolumeBinding
import voicerecorder.audiorecorder.voice.util.HintKeys
import voicerecorder.audiorecorder.voice.util.TraceSources
import java.util.regex.Pattern

class HintBoostVolumeDialog : BaseBottomSheetDialog(null) {

    var binding: DialogHintBoostVolumeBinding? = null
    /**
     * Callers set this to false when the sheet should close without recording BOOST_VOLUME_CLOSED.
     */
    var resetOnDismiss = true

    override fun getSheetConfig() = TraceSources.HINT.element(HintKeys.BOOST_VOLUME)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no context the text is empty, so the matcher below finds nothing.
        val hintText = context?.getString(R.string.hint_boost_volume).orEmpty()
        binding = DialogHintBoostVolumeBinding.inflate(inflater, container, false).apply {
            btnCheck.setOnClickListener {
                dismiss()
            }
        }
        binding?.rootView?.context?.let { context ->
            binding?.tvMessage1?.text = SpannableStringBuilder(hintText).apply {
                // The matcher reads the builder while the builder is edited in place. The break
                // after the first replacement stops matching from going on over the changed text.
                val matcher =
                    Pattern.compile(StringDecoder.decode("", "")).matcher(this)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    // A match without capture group 1 is skipped, and the search continues.
                    val text = matcher.group(1) ?: continue

                    // The whole match is replaced by its group. If a match spans 10 to 20 and the
                    // group has 6 characters, text 10 to 20 becomes those 6 characters and the
                    // span covers 10 to 16.
                    replace(start, end, text)
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(
                            context,
                            R.color.font_red
                        )), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    break
                }
            }
        }
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // Taps outside the sheet no longer cancel it.
        dialog?.setCanceledOnTouchOutside(false)
        return binding?.rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including the check button, the close button and any other
        // dismiss, unless resetOnDismiss is false.
        if (resetOnDismiss)
            HintKeys.record(HintKeys.BOOST_VOLUME_CLOSED)
    }
}
