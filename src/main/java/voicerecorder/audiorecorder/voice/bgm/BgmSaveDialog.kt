/*
 * Runs a full-screen bottom-sheet dialog where the user names a recording, picks MP3, M4A or WAV
 * and a bitrate, then saves or cancels. onViewCreated binds the views, wires the listeners and
 * selects M4A. updateFormatSelection then keeps the format, bitrate, warning and layout in step on
 * each format change. onResume watches the keyboard height, both to run a deferred action once the
 * keyboard closes and to reopen the keyboard after a pause. The binding is cleared in
 * onDestroyView, and every later use goes through binding?.let, so late callbacks do nothing.
 */
package voicerecorder.audiorecorder.voice.bgm

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.anim.SpringConfig
import app.ui.anim.ViewSpringAnimation as SpringTranslation
import app.cyreza.AudioConfig
import app.background.CharCountWatcher
import background.MergeItemTouchListener
import background.MergeProgressListener
import app.background.PositionUpdaterAlt
import app.background.SaveClickListener
import app.callbacks2.ActionCallback
import app.dispatch.TaskDispatcher
import app.base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import decoder.StringDecoder
import ui.BottomSheetCallbackFactory
import display.StatusBarUtils
import insets.WindowInsetsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.hint.callback.StringUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveBinding
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ToastMessages2
import voicerecorder.audiorecorder.voice.view.URTextView

class BgmSaveDialog : BaseDialogFragment() {

    var binding: DialogBgmSaveBinding? = null
    /**
     * Bitrate in bits per second; -1 stands for the variable setting, as setBitrateLabel shows.
     */
    var bitrate = 192000
    var format: AudioConfig.OutputFormat = AudioConfig.OutputFormat.M4A
    /**
     * Defaults to a no-op, so calling it before a caller assigns one has no effect.
     */
    var onSaveCallback: (String, AudioConfig.OutputFormat, Int) -> Unit = { _, _, _ -> }
    var popupWindow: PopupWindow? = null

    // Layout and keyboard state
    var keyboardHeight = 0
    @JvmField var originalHeight = 0
    /**
     * Upper bound for the scroll area's max height; it is only used when greater than 0.
     */
    var maxHeight = 0
    /**
     * Latest keyboard height in pixels from the insets observer; used to find the keyboard's top
     * edge.
     */
    var bottomOffset = 0
    /**
     * One-shot action to run once the keyboard has fully closed.
     */
    var pendingListener: ActionCallback? = null
    var translationOffset = 0
    var onBitrateChanged: ((Int) -> Unit)? = null
    var keyboardVisible = false
    val keyboardState = lazy { false }

    /**
     * Checked on dismiss: while false, closing shows the not-saved message.
     */
    var isSaved = false
    /**
     * Stays false until the first onResume finishes, so the first resume never reopens the
     * keyboard; onViewCreated already opens it.
     */
    var hasResumed = false
    var wasKeyboardVisible = false
    var showKeyboardJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_bgm_save, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is tied to this view, so it is closed and released together with the view.
        popupWindow?.dismiss()
        popupWindow = null
        pendingListener = null
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isSaved) {
            ToastMessages2.showMessage(ToastMessages2.MESSAGE_NOT_SAVED)
        }
    }

    override fun onPause() {
        super.onPause()
        // Keyboard visibility at pause time, used by onResume to decide whether to reopen it.
        wasKeyboardVisible = keyboardVisible
    }

    override fun onResume() {
        super.onResume()
        binding?.let { b ->
            val content = b.container
            WindowInsetsHelper.observeKeyboard(this, content) { imeHeight ->
                keyboardVisible = imeHeight > 0
                bottomOffset = imeHeight
                // The action is cleared before it is posted, so a second zero-height report cannot
                // run it twice; the 220 ms delay lets the keyboard finish closing first.
                if (imeHeight == 0) pendingListener?.let { pendingListener = null; content.postDelayed(TaskDispatcher(19, this, it), 220L) }
            }
        }
        // Bring the keyboard back when returning to a dialog that had it open
        if (hasResumed && wasKeyboardVisible) {
            // Cancels an earlier pending reopen so that quick pause/resume cycles do not stack up
            // keyboard requests.
            showKeyboardJob?.cancel()
            showKeyboardJob = lifecycleScope.launch {
                delay(200L)
                binding?.let { RecorderUtils.showKeyboard(it.edtTitle) }
            }
        }
        hasResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBgmSaveBinding.bind(view)

        // Taps outside the sheet do not close it; only Cancel, Save or back can.
        dialog?.setCanceledOnTouchOutside(false)

        // Expand to full screen
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            BottomSheetBehavior.from(sheet).apply {
                peekHeight = BottomSheetCallbackFactory.getWindowHeight()
                setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            // A transparent sheet lets the layout's own background and corners show through.
            sheet.background = ColorDrawable(Color.TRANSPARENT)
        }

        val initialName = arguments?.getString(ARG_TEXT) ?: ""

        binding?.let { b ->
            b.edtTitle.setText(initialName)
            // Character counter, e.g. "Voice 1" shows "7/50".
            b.tvTitleLength.text = "${initialName.length}/50"
            b.edtTitle.addTextChangedListener(CharCountWatcher(b))
        }

        binding?.let { b ->
            b.qualityGroup.setOnClickListener(SaveClickListener(this, b))

            // The initial label matches the default bitrate field of 192000.
            setBitrateLabel(192000)

            onBitrateChanged = PositionUpdaterAlt(this)
        }

        binding?.let { b ->
            val formatViews = listOf(
                b.btnFormatMp3 to AudioConfig.OutputFormat.MP3,
                b.btnFormatM4a to AudioConfig.OutputFormat.M4A,
                b.btnFormatWav to AudioConfig.OutputFormat.WAV,
            )
            formatViews.forEach { (tv, fmt) ->
                tv.setOnClickListener {
                    updateFormatSelection(b, formatViews, fmt)
                }
            }

            // The format field already holds M4A, so this first call leaves the warning as it is;
            // it still runs the extension and bitrate checks.
            updateFormatSelection(b, formatViews, AudioConfig.OutputFormat.M4A)
        }

        binding?.let { b ->
            b.btnCancel.setOnClickListener { dismiss() }
            b.btnSave.setOnClickListener(SaveClickListener(b, this))
        }

        binding?.let { b ->
            b.scrollContent.viewTreeObserver.addOnScrollChangedListener(MergeItemTouchListener(this))
            b.scrollContent.addOnLayoutChangeListener(MergeProgressListener(this, 1))
        }
        // Show the keyboard once the content has been laid out
        binding?.scrollContent?.post {
            // Posted so the keyboard is requested only after the content has been laid out.
            binding?.let { RecorderUtils.showKeyboard(it.edtTitle) }
        }
    }

    fun updateFormatSelection(
        b: DialogBgmSaveBinding,
        formatViews: List<Pair<URTextView, AudioConfig.OutputFormat>>,
        newFormat: AudioConfig.OutputFormat,
    ) {
        // The warning is hidden only on a real format change; tapping the current format again
        // keeps it.
        if (newFormat != format) {
            b.tvTitleWarning.visibility = View.GONE
        }
        format = newFormat
        formatViews.forEach { (tv, fmt) ->
            tv.background = if (fmt == newFormat) {
                ContextCompat.getDrawable(tv.context, R.drawable.bg_segment_selected)
            } else null
        }

        // Disable variable bitrate if extension doesn't match
        val actualName = arguments?.getString(ARG_EXTENSION) ?: ""
        val extensionMatches = StringUtils.matchesExtension(newFormat.extension, actualName)
        isExtensionMatch = extensionMatches
        // If the format's extension matches the argument, the bitrate switches to variable (-1).
        // Otherwise only a variable bitrate is reverted to 192000, so a chosen 128000 stays as it
        // is.
        if (extensionMatches) {
            // Extension matches — always switch to VARIABLE
            onBitrateChanged?.invoke(-1)
        } else if (bitrate == -1) {
            // Only revert if already VARIABLE but extension doesn't match
            onBitrateChanged?.invoke(192000)
        }

        // The bitrate section is hidden for WAV
        val wasShowingBitrate = b.qualityGroup.visibility == View.VISIBLE
        val nowShowingBitrate = newFormat != AudioConfig.OutputFormat.WAV
        // True only when the bitrate section appears or disappears, e.g. M4A to WAV; MP3 to M4A
        // gives false.
        val deltaChanged = wasShowingBitrate != nowShowingBitrate

        // Height of the bitrate section, known after the first layout
        if (b.tvLabelQuality.height > 0) {
            // keyboardHeight here holds the bitrate section's full height: label, group and both
            // top margins, e.g. 20+48+16+8 = 92 px. The last measured value is kept while the
            // section is hidden and reports height 0.
            keyboardHeight = b.tvLabelQuality.height + b.qualityGroup.height +
                ((b.tvLabelQuality.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0) +
                ((b.qualityGroup.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0)
        }

        // Shift the content by half the bitrate section height
        if (!keyboardState.value && keyboardVisible && keyboardHeight > 0 && deltaChanged) {
            if (nowShowingBitrate) {
                // Shifting by half the section height keeps the content roughly centred: showing a
                // 92 px section moves it up 46 px, and hiding it moves it down 46 px.
                b.container.translationY = b.container.translationY - keyboardHeight / 2f
            } else {
                b.container.translationY = keyboardHeight / 2f + b.container.translationY
            }
        }

        if (nowShowingBitrate) {
            b.tvLabelQuality.visibility = View.VISIBLE
        } else {
            b.tvLabelQuality.visibility = View.GONE
        }
        b.qualityGroup.visibility = if (nowShowingBitrate) View.VISIBLE else View.GONE

        // Cập nhật container height — clamp to rootView visible bounds
        if (keyboardVisible && keyboardState.value && keyboardHeight > 0 && deltaChanged) {
            (b.scrollContent.layoutParams as? ConstraintLayout.LayoutParams)?.let { clp ->
                if (clp.matchConstraintMaxHeight > 0) {
                    if (nowShowingBitrate) {
                        // Shrinks the limit by the section height but never below 0; hiding the
                        // section gives the space back.
                        clp.matchConstraintMaxHeight = (clp.matchConstraintMaxHeight - keyboardHeight).coerceAtLeast(0)
                    } else {
                        clp.matchConstraintMaxHeight += keyboardHeight
                    }
                    b.scrollContent.layoutParams = clp
                } else if (nowShowingBitrate && maxHeight > 0) {
                    val ctx = b.root.context
                    // Space for the scroll area is the screen minus the status bar, keyboard,
                    // navigation bar, a 12dp margin and the container's non-scroll part, clamped
                    // to 0..maxHeight. For example, 2400-80=2320, minus 900 is 1420, minus 48 and
                    // 36 is 1336. The container is 1000 with scroll 700, so 1336-300=1036, and
                    // with maxHeight 800 the result is 800.
                    val visibleBottom = DeviceInfo.getScreenHeight(ctx) - StatusBarUtils.getStatusBarHeight()
                    val keyboardTop = visibleBottom - bottomOffset
                    val containerParent = keyboardTop - WindowInsetsHelper.getNavigationBarHeight() -
                        RecorderUtils.getDimensionPx(R.dimen.dp_12, ctx)
                    val self = b.container.measuredHeight
                    val divider = b.scrollContent.measuredHeight
                    val available = containerParent - (self - divider)
                    clp.matchConstraintMaxHeight = minOf(maxHeight, available.coerceAtLeast(0))
                    b.scrollContent.layoutParams = clp
                }
            }
        } else if (!keyboardVisible) {
            // Keyboard hiện tại không visible trông -> reset translation
            translationOffset = 0
        }
    }

    /**
     * Stores the value even when the view is gone. It maps -1 to the variable label, 256000 and
     * 128000 to their own strings, and any other value to a general format string.
     */
    fun setBitrateLabel(value: Int) {
        bitrate = value
        binding?.let { b ->
            val displayRes = when (value) {
                -1 -> R.string.bgm_bitrate_variable
                256000 -> R.string.bgm_bitrate_display_256
                128000 -> R.string.bgm_bitrate_display_128
                else -> R.string.bgm_bitrate_display_format
            }
            val displayText = when (value) {
                -1 -> getString(displayRes)
                256000 -> getString(displayRes, StringDecoder.decode("", ""))
                128000 -> getString(displayRes, StringDecoder.decode("", ""))
                else -> getString(displayRes, StringDecoder.decode("", ""))
            }
            b.tvQualitySelectedName.text = displayText
        }
    }

    /**
     * Written by updateFormatSelection after each extension check.
     */
    var isExtensionMatch = false

    fun showMessage(text: String) {
        val b = binding ?: return
        b.tvTitleWarning.visibility = View.VISIBLE
        b.tvTitleWarning.text = text
        // The message starts 10 px to the left, and a spring translation animation then runs on
        // it.
        b.tvTitleWarning.translationX = -10f
        val spring = SpringConfig()
        spring.applyOptions()
        spring.applyDefaults()
        val animation = SpringTranslation(b.tvTitleWarning)
        animation.spring = spring
        animation.start()
    }

    companion object {
        /**
         * Argument keys for the initial name and the extension compared against the chosen format.
         */
        val ARG_TEXT = StringDecoder.decode("", "")
        val ARG_EXTENSION = StringDecoder.decode("", "")

    }
}
