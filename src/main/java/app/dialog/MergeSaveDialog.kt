/*
 * Shows a full-height bottom sheet where the user names a merged recording and picks an output
 * format and, except for WAV, a bitrate. The title is prefilled from the arguments bundle. The
 * format and bitrate buttons update private fields and highlight the chosen segment. Pressing Save
 * checks on the IO dispatcher whether a file with that name and extension already exists, then
 * closes the sheet and calls onSave. Showing or hiding the quality row moves the container or
 * resizes the scroll area, depending on layout and keyboard state. onResume reopens the keyboard
 * on the title field when the user comes back to the dialog.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import binding.ViewAttributeBinder
import app.cyreza.AudioConfig.OutputFormat
import app.cyreza.AudioConfig.OutputFormat.M4A
import app.cyreza.AudioConfig.OutputFormat.MP3
import app.cyreza.AudioConfig.OutputFormat.WAV
import app.base.BaseDialogFragment
import app.media2.AppUtils
import app.rename.MultiTextWatcher
import app.view.LogSource as SheetConfig
import app.sheet.BottomSheetCallbackFactory
import app.display.ScreenUtils
import app.dispatch.ViewTaskRunnable

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogMergeSaveBinding
import voicerecorder.audiorecorder.voice.util.TraceElement
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.StatusBarUtils
import voicerecorder.audiorecorder.voice.util.getRealScreenHeight
import voicerecorder.audiorecorder.voice.util.getTxt
import voicerecorder.audiorecorder.voice.util.isKeyboardVisible
import voicerecorder.audiorecorder.voice.util.isSafPath
import voicerecorder.audiorecorder.voice.util.loadDrawable
import voicerecorder.audiorecorder.voice.util.safUriPrefix
import voicerecorder.audiorecorder.voice.util.RecorderUtils.showKeyboard
import voicerecorder.audiorecorder.voice.view.URTextView

class MergeSaveDialog : BaseDialogFragment() {
    /**
     * Holds the delayed keyboard-reopen coroutine started in onResume. It is cancelled before each
     * relaunch, so only one reopen is ever pending.
     */
    var saveJob: Job? = null

    override fun getSheetConfig(): SheetConfig {
        return TraceElement(B6.A_2.p("", ""), ShortMessages.sourceTag)
    }

    @JvmField
    var binding: DialogMergeSaveBinding? = null
    /**
     * Defaults to a no-op and is replaced only by newInstance. It receives the title, the format
     * and the bitrate, which is 0 for WAV.
     */
    private var onSave: (String, OutputFormat, Int) -> Unit = { _, _, _ -> }

    /**
     * False until the first onResume finishes. This lets the keyboard reopen only when the user
     * returns, not on the first display.
     */
    private var resumedOnce = false
    private var wasSavingOnPause = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_merge_save, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    var saveStarted = false

    override fun onPause() {
        super.onPause()
        // Copies hasLayout at pause time so the next onResume can decide whether to refocus the
        // title.
        wasSavingOnPause = hasLayout
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The callback stores the reported height in bottomPadding while
        // shown and 0 otherwise. updateFormatUi later subtracts this value from the available
        // scroll height.
        binding?.let { b ->
            AppUtils.setupDialogWindow(this, b.container) { shown, height -> bottomPadding = if (shown) height else 0; 0f }
        }
        // Skipped on the first resume. After that, it waits 200 ms before showing the keyboard on
        // edtTitle. The binding is read again after the delay because the view may have been
        // destroyed in the meantime.
        if (resumedOnce && wasSavingOnPause) {
            saveJob?.cancel()
            saveJob = lifecycleScope.launch {
                delay(200)
                binding?.let { showKeyboard(it.edtTitle) }
            }
        }
        resumedOnce = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogMergeSaveBinding.bind(view)

        // Touches outside the sheet do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)

        // The Material sheet container is stretched to match the parent, forced into the expanded
        // state and given a transparent background.
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            val params = it.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = params
            BottomSheetBehavior.from(it).apply {
                addBottomSheetCallback(BottomSheetCallbackFactory.create())
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            it.background = ColorDrawable(Color.TRANSPARENT)
        }

        // A missing argument gives an empty title. The counter shows "length/50", and the cursor
        // is placed at the end of the text.
        val defaultName = arguments?.getString(NAME_ARG_KEY) ?: ""
        binding?.apply {
            edtTitle.setText(defaultName)
            tvTitleLength.text = "${defaultName.length}/50"
            edtTitle.setSelection(defaultName.length)
            edtTitle.addTextChangedListener(MultiTextWatcher(this, 2))
        }

        binding?.apply {
            // Each button is paired with its format. M4A is applied at the start, which matches
            // the default of the format field.
            val formatButtons = listOf(btnFormatMp3 to MP3, btnFormatM4a to M4A, btnFormatWav to WAV)
            formatButtons.forEach { (btn, fmt) ->
                btn.setOnClickListener { updateFormatUi(formatButtons, this, fmt) }
            }
            updateFormatUi(formatButtons, this, M4A)
        }

        binding?.apply {
            // Bitrates are in bits per second. The initial 192000 matches the default of the
            // bitrate field.
            val bitrateButtonList = listOf(btnQualityLow to 128000, btnQualityMedium to 192000, btnQualityHigh to 256000)
            bitrateButtonList.forEach { (itemView, bitrate) ->
                itemView.setOnClickListener { updateBitrateUi(bitrate, bitrateButtonList) }
            }
            updateBitrateUi(192000, bitrateButtonList)
        }

        binding?.apply {
            btnCancel.setOnClickListener { dismissDialog(false, false) }
            btnSave.setOnClickListener { onSaveBtnClick(this) }
        }

        binding?.apply {
            scrollContent.viewTreeObserver.addOnScrollChangedListener(MergeScrollListener(this@MergeSaveDialog))
            scrollContent.addOnLayoutChangeListener(LayoutChangeListener(this@MergeSaveDialog, 0))
        }

        // Posting defers this task until after scrollContent has been laid out.
        binding?.scrollContent?.post(ViewTaskRunnable(this, 24))
    }

    private var format: OutputFormat = M4A

    private var bitrate: Int = 192000

    /**
     * Gates the translation and scroll-height adjustments in updateFormatUi. It is also saved in
     * onPause.
     */
    var hasLayout: Boolean = false

    var bottomPadding = 0

    /**
     * An empty title shows a hint and stops here. Save stays disabled during the existence check
     * to block repeated taps. UNDISPATCHED starts the coroutine on the current thread right away,
     * so it runs up to withContext before suspending.
     */
    private fun onSaveBtnClick(binding: DialogMergeSaveBinding) {
        val title = binding.edtTitle.getTxt()
        if (title.isEmpty()) {
            showHint(getString(R.string.hint_empty_title))
            return
        }
        binding.btnSave.isEnabled = false
        lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            val exist = withContext(Dispatchers.IO) { checkExistFile(title) }
            // If the fragment was detached while the IO check ran, the result is dropped without
            // touching any views.
            if (isAdded.not()) return@launch
            binding.btnSave.isEnabled = true
            if (exist) {
                showHint(getString(R.string.hint_format_file_exist))
                return@launch
            }
            val finalBitrate = if (format == WAV) 0 else bitrate
            // saveStarted is set before the sheet closes, and onSave is called only after
            // dismissal.
            saveStarted = true
            dismissDialog(false, false)
            onSave.invoke(title, format, finalBitrate)
        }
    }

    var savedBottomOffset = 0
    private var keyboardOffset = 0
    @JvmField var maxScrollHeight = 0
    /**
     * Lazy means the keyboard state is read once, on first access, and stays fixed for the
     * dialog's lifetime.
     */
    val isKeyboardOpen by lazy { requireActivity().isKeyboardVisible }

    /**
     * Called on the IO dispatcher. For a SAF directory, it builds a document Uri from the tree
     * prefix and the encoded "title.extension" name, then asks whether that document exists. For
     * any other directory, it checks the plain path formed by joining savePath, the title, a dot
     * and the extension.
     */
    private fun checkExistFile(title: String): Boolean {
        val savePath = Settings2.dirSaveRecordPath
        return if (isSafPath(savePath)) {
            val fileName = "$title.${format.extension}"
            val directory = androidx.documentfile.provider.DocumentFile.fromSingleUri(App.instance, Uri.parse(safUriPrefix(savePath) + RecorderUtils.encodeFileName(fileName)))
            LogUtils2.log("documentFile: ${directory?.uri}")
            directory?.exists() == true
        } else ViewAttributeBinder.fileExists(savePath + title + "." + format.extension)
    }

    fun showError(message: String) = showHint(message)
    /**
     * The name argument is not used. The title is read from edtTitle, just as when Save is
     * pressed.
     */
    fun saveMerge(binding: DialogMergeSaveBinding, name: String) = onSaveBtnClick(binding)

    private fun showHint(hint: String) {
        // Does nothing once the view has been destroyed.
        val currentBinding = binding ?: return
        currentBinding.tvTitleWarning.apply {
            visibility = View.VISIBLE
            text = hint
            // Starting 10 pixels to the left and springing back to 0 with high-bounce damping
            // makes the warning shake.
            translationX = -10f
            androidx.dynamicanimation.animation.SpringAnimation(this, androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_X).apply {
                spring = androidx.dynamicanimation.animation.SpringForce(0f).apply {
                    dampingRatio = androidx.dynamicanimation.animation.SpringForce.DAMPING_RATIO_HIGH_BOUNCY
                    stiffness = androidx.dynamicanimation.animation.SpringForce.STIFFNESS_MEDIUM
                }
            }.start()
        }
    }

    fun updateFormatUi(allButtons: List<Pair<URTextView, OutputFormat>>, binding: DialogMergeSaveBinding, selectedFormat: OutputFormat) {
        // Changing the format hides any warning, such as an existing-file notice tied to the
        // previous extension.
        if (selectedFormat != format) {
            binding.tvTitleWarning.visibility = View.GONE
        }
        format = selectedFormat
        allButtons.forEach { (btn, fmt) ->
            btn.background = if (fmt == selectedFormat) btn.context.loadDrawable(R.drawable.bg_segment_selected) else null
        }
        val isSupportBitrate = (selectedFormat != WAV)
        val hiddenBitrate = binding.qualityGroup.visibility == View.VISIBLE
        // needShift is true only when the quality row is about to change visibility. For example,
        // if the row is visible and WAV is picked, isSupportBitrate is false and hiddenBitrate is
        // true, so needShift is true.
        val needShift = isSupportBitrate != hiddenBitrate
        binding.apply {
            if (tvLabelQuality.height > 0) {
                // Measured only after the label has a height. The value covers the height of the
                // label and the group plus their top margins.
                keyboardOffset = tvLabelQuality.height + qualityGroup.height + ((tvLabelQuality.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0) + ((qualityGroup.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0)
            }
            // With the keyboard closed, the container is moved by half the row's space: up when
            // the row appears and down when it goes away. An offset of 120 px gives a 60 px move.
            if (!isKeyboardOpen && hasLayout && keyboardOffset > 0 && needShift) {
                if (isSupportBitrate) {
                    container.translationY = container.translationY - keyboardOffset / 2f
                } else {
                    container.translationY = container.translationY + keyboardOffset / 2f
                }
            }
            tvLabelQuality.visibility = if (isSupportBitrate) View.VISIBLE else View.GONE
            qualityGroup.visibility = if (isSupportBitrate) View.VISIBLE else View.GONE
            // With the keyboard open, the scroll area's maximum height is adjusted instead of
            // moving the container.
            if (hasLayout && isKeyboardOpen && keyboardOffset > 0 && needShift) {
                (scrollContent.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    if (lp.matchConstraintMaxHeight > 0) {
                        // Shrinks by the offset when the row reappears, never going below 0, and
                        // grows by the same amount when the row is removed.
                        lp.matchConstraintMaxHeight = if (isSupportBitrate) (lp.matchConstraintMaxHeight - keyboardOffset).coerceAtLeast(0) else (lp.matchConstraintMaxHeight + keyboardOffset)
                        scrollContent.layoutParams = lp
                    } else if (isSupportBitrate && maxScrollHeight > 0) {
                        val context = root.context
                        // Available height is the real screen height minus the status bar,
                        // bottomPadding, the navigation bar, 12dp, and the parts of the container
                        // outside scrollContent. The result is floored at 0 and then capped at
                        // maxScrollHeight.
                        val maxContentHeight = context.getRealScreenHeight() - StatusBarUtils.getStatusBarHeight(context) - bottomPadding - AppUtils.getNavigationBarHeight() - RecorderUtils.getDimensionPixels(R.dimen.dp_12, context) - (container.measuredHeight - scrollContent.measuredHeight)
                        val newHeight = maxContentHeight.coerceAtLeast(0)
                        lp.matchConstraintMaxHeight = minOf(maxScrollHeight, newHeight)
                        scrollContent.layoutParams = lp
                    }
                }
            } else if (!hasLayout) savedBottomOffset = 0
        }
    }

    fun updateBitrateUi(selectedBitrate: Int, bitrateButtonList: List<Pair<LinearLayout, Int>>) {
        bitrate = selectedBitrate
        // The lambda's bitrate is the value from the pair and shadows the field, so this
        // comparison never reads the field.
        bitrateButtonList.forEach { (btn, bitrate) ->
            btn.background = if (bitrate == selectedBitrate) btn.context.loadDrawable(R.drawable.bg_segment_selected) else null
        }
    }

    companion object {
        @JvmField
        val NAME_ARG_KEY: String = B6.A_2.p("", "")

        /**
         * The default name travels in the arguments bundle. onSave is assigned straight onto the
         * instance and is not stored in the bundle.
         */
        fun newInstance(defaultName: String, onSave: (String, OutputFormat, Int) -> Unit): MergeSaveDialog {
            return MergeSaveDialog().apply {
                arguments = Bundle().apply { putString(NAME_ARG_KEY, defaultName) }
                this@apply.onSave = onSave
            }
        }
    }
}
