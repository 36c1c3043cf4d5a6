/*
 * Shows a bottom-sheet permission prompt whose image, title and message depend on a boolean
 * argument, and reports an Allow tap through callback. The companion's create stores the flag in
 * the arguments and sets the callback. onViewCreated reads the flag back, using the storage
 * variant when it is absent. Messages pass through setRedHighlights, which strips marker pairs
 * from the text and colours each enclosed span red. Every resume logs an analytics event.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.base.BaseBottomSheetDialog
import stringlookup.StringDecoder
import app.binding.viewBinding
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogPermissionBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.URTextView

class PermissionDialogFragment : BaseBottomSheetDialog(R.layout.dialog_permission) {

    private val binding by viewBinding { DialogPermissionBinding.bind(it.requireView()) }

    /**
     * Defaults to a no-op and is held only on this instance, not in the arguments.
     */
    var callback: (Boolean) -> Unit = {}

    override fun onResume() {
        super.onResume()

        EventLogger2.logEvent(App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // The log line is written only when Settings2 reports the microphone available.
        if (Settings2.isMicAvailable())
            LogUtils.log(StringDecoder.decode("", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument or bundle yields false, which selects the storage layout.
        val isAskOnce = arguments?.getBoolean(StringDecoder.decode("", "")) ?: false

        binding.apply {
            if (isAskOnce) {
                ivHead.setImageResource(R.drawable.ic_dialog_head_microphone_once)
                tvTitle.text = getString(R.string.permission_microphone_for_record)
                if (DeviceInfo.isAndroid13OrLater())
                    // Android 13 and later get a different call-to-record string; the microphone
                    // variant puts the microphone message and a blank line in front of it.
                    setRedHighlights(tvMessage, getString(R.string.permission_microphone_message) + "\n\n" + getString(R.string.record_bottom_call_to_record_android13))
                else
                    setRedHighlights(tvMessage, getString(R.string.permission_microphone_message) + "\n\n" + getString(R.string.record_bottom_call_to_record))
            } else {
                ivHead.setImageResource(R.drawable.ic_dialog_head_storage_once)
                tvTitle.text = getString(R.string.permission_storage, StringDecoder.decode("", ""))
                if (DeviceInfo.isAndroid13OrLater())
                    setRedHighlights(tvMessage, getString(R.string.record_bottom_call_to_record_android13))
                else
                    setRedHighlights(tvMessage, getString(R.string.record_bottom_call_to_record))
            }
            // The only place this class calls the callback, and it always passes true.
            btnAllow.setOnClickListener { dismiss(); callback(true) }
        }
    }

    companion object PermissionDialogFactory {
        /**
         * Returns the companion object itself.
         */
        val factory get() = this
        fun create(isAskOnce: Boolean, callback: (Boolean) -> Unit): PermissionDialogFragment {
            return PermissionDialogFragment().apply {
                arguments = bundleOf(StringDecoder.decode("", "") to isAskOnce)
                this.callback = callback
            }
        }

        fun setRedHighlights(textView: URTextView, text: String) {
            // The displayed text has every occurrence of both markers removed; the loop below
            // finds span positions separately.
            val spannable = SpannableString(text.replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""))
            // Markers are stripped pair by pair, so positions found in the partly stripped text match the spannable
            var marked = text
            var i = 0
            // Each pass colours the range from the start marker's index to the end marker's index
            // minus 3. It then moves i to that end and removes the first occurrence of each
            // marker. The next pass therefore finds positions in text stripped up to that point,
            // and the loop stops when no start marker remains at or after i.
            while (marked.indexOf(StringDecoder.decode("", ""), i) >= 0) {
                val highlightStart = marked.indexOf(StringDecoder.decode("", ""), i)
                val highlightEnd = marked.indexOf(StringDecoder.decode("", ""), i) - 3
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.font_red)), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                i = highlightEnd
                marked = marked.replaceFirst(StringDecoder.decode("", ""), "").replaceFirst(StringDecoder.decode("", ""), "")
            }

            textView.text = spannable
        }
    }
}
