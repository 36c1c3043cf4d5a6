/*
 * Asks the user to choose between two options, cell or wifi. The choice goes to onCheckedChanged
 * as true or false. When the message contains a marker, the marker text is stripped out and a
 * range is coloured font_red; otherwise the message is shown as is. Each option reports once,
 * swaps the callback for a no-op and dismisses. An event is logged each time the sheet resumes.
 */
package app.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetDialog
import codec.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogNetworkPreferenceBinding
import voicerecorder.audiorecorder.voice.util.EventLogger2

class NetworkPreferenceDialog : BaseBottomSheetDialog(null) {

    private var binding: DialogNetworkPreferenceBinding? = null
    /**
     * Receives true for the tvCell option and false for the tvWifi option.
     */
    var onCheckedChanged: (isCell: Boolean) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is created from the inflated view here, before onViewCreated reads it.
        return inflater.inflate(R.layout.dialog_network_preference, container, false)
            .apply { binding = DialogNetworkPreferenceBinding.bind(this) }
    }

    override fun onResume() {
        super.onResume()
        EventLogger2.logEvent(App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val message = getString(R.string.sync_network_preference_message)
        val des = StringDecoder.decode("", "")
        // Without the marker, the else branch shows the message plain.
        if (message.contains(des)) {
            // Both offsets come from the message before stripping, and 3 is subtracted from the
            // end offset before it is applied to the stripped text. If the start is at 10 and the
            // end lookup gives 25, the span covers 10 to 22.
            val startIndex = message.indexOf(StringDecoder.decode("", ""))
            val endIndex = message.indexOf(StringDecoder.decode("", "")) - 3

            var text = message.replace(StringDecoder.decode("", ""), "")
            text = text.replace(StringDecoder.decode("", ""), "")
            val spannable = SpannableString(text)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.font_red)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.tvMessage?.text = spannable
        } else
            binding?.tvMessage?.text = message

        binding?.tvCell?.setOnClickListener {
            onCheckedChanged.invoke(true)
            // Resetting to a no-op means the caller is notified at most once, even if both options
            // are tapped before dismissal finishes.
            onCheckedChanged = {}
            dismiss()
        }
        binding?.tvWifi?.setOnClickListener {
            onCheckedChanged.invoke(false)
            onCheckedChanged = {}
            dismiss()
        }
    }
}
