/*
 * Shows a bottom sheet that asks the user to let the app keep running, and the user cannot dismiss
 * it with back or an outside tap. Part of its message is drawn in red. onViewCreated sends two
 * tracker events, formats and highlights the message, and wires the close and allow buttons.
 * reportState sends the same two events and then dismisses the sheet. The label and the lazily
 * read state code decide which event values are sent.
 */
package app.dialog

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.background.ActionClickListener
import app.base.BaseBottomSheetDialog
import app.common.SimpleCallback
import app.format.FormatHelper
import app.text.StringDecoder
import app.ui.view.BindingSupplier
import app.ui.view.LambdaAction
import permission.PermissionManager
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogKeepLiveBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TrackerProvider

class KeepLiveDialog : BaseBottomSheetDialog(null) {
    @Suppress("UNCHECKED_CAST")
    var callback: () -> Unit = SimpleCallback(25) as () -> Unit
    /**
     * Read as DialogKeepLiveBinding; Kotlin lazy builds it on first access and hands back the same
     * object on every later read.
     */
    val binding = lazy(BindingSupplier(this, 6))
    /**
     * The state code is computed once on first access, so onViewCreated and reportState always
     * send a matching second event.
     */
    val state = lazy(LambdaAction(this, 8))
    /**
     * Evaluated once when the dialog object is constructed. It reflects whether a protect item was
     * pending at that moment, not when the sheet is shown or when reportState runs.
     */
    val label: String =
        if (PermissionManager.getInstance().hasProtectItemPending()) {
            StringDecoder.p("", "")
        } else {
            StringDecoder.p("", "")
        }

    fun reportState() {
        val tracker = TrackerProvider.tracker
        tracker.track(StringDecoder.p("", ""), label)
        tracker.track(
            when ((state.value as Number).toInt()) {
                2 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                3 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                4 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                5 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                6 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                else ->
                    StringDecoder.p("", "")
            }
        )
        // Dismissal comes last so both events are sent before the sheet closes.
        dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_keep_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        val tracker = TrackerProvider.tracker
        tracker.track(
            StringDecoder.p("", ""),
            this.label
        )
        tracker.track(
            when ((state.value as Number).toInt()) {
                2 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                3 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                4 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                5 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                6 -> FormatHelper.formatArgs(arrayOf(), 1, StringDecoder.p("", ""), "", "")
                else ->
                    StringDecoder.p("", "")
            }
        )
        // The message resource is formatted with one argument before it is highlighted.
        val string = getString(R.string.dialog_keep_live_message, StringDecoder.p("", ""))
        // The formatted text and a span colored with font_red are passed to highlightText for
        // tvMessage.
        RecorderUtils.highlightText(
            (this@KeepLiveDialog.binding.value as DialogKeepLiveBinding).tvMessage,
            string,
            ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.font_red))
        )
        (binding.value as DialogKeepLiveBinding).ivClose.setOnClickListener(ActionClickListener(this, 12))
        (binding.value as DialogKeepLiveBinding).btnAllow.setOnClickListener(ClickDispatcher2(this, 8))
    }


}
