/*
 * Shows a bottom sheet that guides the user through internal audio recording, and the user cannot
 * dismiss it with back or an outside tap. On large screens it swaps in a landscape background and
 * widens the description margins. onResume logs an event each time the sheet returns to the
 * foreground, and dismiss ignores failures from the base class.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.background.ActionClickListener
import app.base.BaseBottomSheetDialog
import app.media2.AppUtils
import app.text.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogAudioInternalGuideBinding
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * 内录引导弹窗
 * 大屏时换用横版背景，说明文字两侧边距用 dp_110
 */
class AudioInternalGuideDialog() : BaseBottomSheetDialog(null) {

    /**
     * Defaults to ValueSupplier kind 0, which returns Unit and does nothing else, so invoking it
     * before a caller assigns one has no effect.
     */
    @Suppress("UNCHECKED_CAST")
    var callback: () -> Unit = ValueSupplier(0) as () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_audio_internal_guide, container, false)
            ?: return null
        val binding = DialogAudioInternalGuideBinding.bind(view)

        if (AppUtils.isLargeScreen()) {
            binding.bg.setImageResource(R.drawable.bottom_pop_window_land)
            // When the fragment has no context, only the background is swapped and the margins
            // stay as laid out.
            context?.let { ctx ->
                RecorderUtils.getDimensionPixels(R.dimen.dp_110, ctx).let { side ->
                    binding.tvDesc.apply {
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                            params.marginStart = side
                            params.marginEnd = side
                            // Reassigning layoutParams makes the view lay itself out again with
                            // the new margins.
                            layoutParams = params
                        }
                    }
                }
            }
        }

        binding.ivClose.setOnClickListener(ActionClickListener(this, 11))
        binding.tvOk.setOnClickListener(ClickDispatcher2(this, 7))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the base onViewCreated, so back presses and outside taps do not close the
        // sheet.
        isCancelable = false
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            EventLogger2.logEvent(
                it,
                StringDecoder.p("", ""),
                StringDecoder.p("", "")
            )
        }
    }

    override fun dismiss() {
        // Any exception from the base dismiss is caught and ignored, so callers never see it.
        try {
            super.dismiss()
        } catch (_: Exception) {
        }
    }
}
