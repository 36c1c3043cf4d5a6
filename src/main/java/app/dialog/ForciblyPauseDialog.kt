/*
 * Bottom sheet that tells the user recording was paused, and picks one of two layouts when its
 * view is created. When the shared flag sForcedPauseShown is set, or the pause reason test passes,
 * it builds a file name, shows it in red inside the message, hides the continue button and binds
 * discard to a listener that receives the timestamp and name. Otherwise it colors the tail of a
 * fixed message from a marker onward and wires both buttons to their own listeners. onDestroy
 * clears the shared flag, so a later instance takes the normal branch unless the reason test
 * passes.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.background.ActionClickListener
import app.base.BaseBottomSheetDialog
import app.subscribe.BillingFlags
import app.bluetooth.BluetoothHelper
import app.clicks.ClickRouter as ClickForwarder
import app.codec.TextDecoder
import waveform.RecordingStateCache
import app.strings.StringComposer
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogForciblyPauseBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

class ForciblyPauseDialog : BaseBottomSheetDialog() {

    /**
     * Built on first read by the supplier handed to lazy, then cached; the default lazy mode
     * synchronizes that first call.
     */
    private val binding: DialogForciblyPauseBinding by
    lazy(ViewFactory(this, 2) as () -> DialogForciblyPauseBinding)

    @JvmField
    var callback: (allow: Boolean, size: Long?, name: String?) -> Unit = FlagLongStringCallback(0) as (Boolean, Long?, String?) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_forcibly_pause, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag after super lets the next instance decide its branch from the reason
        // test alone.
        sForcedPauseShown = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside touches are turned off, so the sheet is left through its buttons or other
        // dismiss paths.
        setTouchOutsideDismiss(false)

        binding.tvTitle.setText(getString(2131886147, TextDecoder.decode("", "")))

        // The first branch runs when the flag is set, or when all of these hold: reason equals 5,
        // billing is inactive, and either the warning was shown or the warning time reaches the
        // current limit. Example: reason 5, billing inactive, warning not shown, warning time
        // 60000 against limit 30000 gives the first branch.
        if (sForcedPauseShown
            || ((Settings2.forcedPauseReason == 5) && !BillingFlags.isActive() && (Settings2.hasShownWarning() || Settings2.warningTimeMillis() >= BluetoothHelper.currentLimit()))
        ) {
            // Read once so the discard listener gets the same instant the name was formatted from.
            val timestamp = System.currentTimeMillis()

            // Mode 1 uses the fixed prefix plus a formatted date of the timestamp; other modes use
            // the default file-name generator with the cached state's extension text, or the
            // decoded fallback when no state is cached.
            val formattedName = if (Settings2.recordingMode() == 1) {
                val format = TimeFormatUtils.formatDate(context, timestamp)
                "URecorder_${format}"
            } else {
                val extension = RecordingStateCache.currentState?.extensionText ?: TextDecoder.decode("", "")
                RecorderUtils.generateDefaultFileName(extension)
            }

            val messageText = getString(2131886884, formattedName)

            // Highlight the file name inside the message
            val spannable = SpannableString(messageText)
            // Position of the name inside the formatted message; the red span runs from here for
            // exactly the name's length.
            val startIndex = messageText.indexOf(formattedName)

            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.font_red
                    )
                ), startIndex, startIndex + formattedName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvMessage.text = spannable

            // In this branch only the discard button stays visible, relabelled and bound to a
            // listener carrying the timestamp and name.
            binding.btnContinue.visibility = View.GONE

            binding.btnDiscard.text = getString(2131886082)

            binding.btnDiscard.setOnClickListener(
                DismissAndInvokeClickListener(
                    this,
                    timestamp,
                    formattedName
                )
            )

        } else {

            val message = getString(2131887309)

            // Finds where the composed marker text starts in the message; everything from there on
            // is the part to color.
            val promoIndex = message.indexOf(StringComposer.compose("", "", message, "", ""), 0, false)

            val prefix = message.substring(0, promoIndex)

            val rest = message.substring(promoIndex)

            // Strip the markers from the highlighted part
            val suffix = rest.replace(StringComposer.compose("", "", rest, "", ""), "").replace(TextDecoder.decode("", ""), "")

            val spannable = SpannableString(prefix + suffix)

            val colorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.font_red
                )
            )

            spannable.setSpan(
                colorSpan,
                prefix.length,
                prefix.length + suffix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvMessage.text = spannable

            // Continue and discard each get their own listener here, unlike the first branch.
            binding.btnContinue.setOnClickListener(ClickForwarder(this, 26))

            binding.btnDiscard.setOnClickListener(ActionClickListener(this, 8))
        }
    }

    /**
     * Companion fields are shared by every instance in the process; sForcedPauseShown chooses the
     * branch in onViewCreated and is reset in onDestroy.
     */
    companion object {
        var sForcedPauseShown: Boolean = false
        var sFileSize: Long?= null
        var sFileName: String?= null
    }

}
