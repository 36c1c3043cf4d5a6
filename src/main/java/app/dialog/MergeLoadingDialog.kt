/*
 * Shows a loading dialog for a merge, which the user cannot dismiss, and offers a cancel button
 * only after five seconds. newInstance saves the creation time in the arguments and stores the
 * caller's callback. onViewCreated subtracts the elapsed time from five seconds and either shows
 * the button at once or starts a coroutine that shows it later. onDismiss cancels that coroutine,
 * so the button is never revealed after the dialog is gone.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.BaseDialogFragment
import app.strings.StringDecoder
import app.tasks.SwitchFunction1B
import app.view.LogSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogLoadingMergeBinding
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.TraceElement

class MergeLoadingDialog : BaseDialogFragment() {
    var binding: DialogLoadingMergeBinding? = null
    /**
     * Set only when a wait is still pending; it stays null if the five seconds had already passed.
     */
    var loadingJob: Job? = null
    var onDismissCallback: (MergeLoadingDialog) -> Unit = SwitchFunction1B(10) as (MergeLoadingDialog) -> Unit

    companion object {
        @JvmField
        val ARG_START_TIME = StringDecoder.decode("", "")

        fun newInstance(onDismissCallback: (MergeLoadingDialog) -> Unit): MergeLoadingDialog {
            val dialog = MergeLoadingDialog()
            // The time is taken here, not in onViewCreated, so the countdown runs from creation
            // and survives view recreation, because arguments are saved with the fragment.
            val pairs = arrayOf(Pair(StringDecoder.decode("", ""), System.currentTimeMillis()))
            dialog.setArguments(bundleOf(*pairs))
            dialog.onDismissCallback = onDismissCallback
            return dialog
        }
    }

    override fun getSheetConfig(): LogSource {
        val tag = StringDecoder.decode("", "")
        val exposureInfo = ShortMessages.exposureInfo
        return TraceElement(tag, exposureInfo)
    }

    override fun getGravity(): Int {
        // 17 is Gravity.CENTER.
        return 17
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_loading_merge, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingJob?.cancel(null)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout shows.
                val d = ColorDrawable(0)
                window.setBackgroundDrawable(d)
                val layoutParams = window.getAttributes()
                // -1 is MATCH_PARENT, so the window fills the screen height, and 0.85 strongly
                // dims whatever is behind it.
                layoutParams.height = -1
                layoutParams.dimAmount = 0.85f
                window.setAttributes(layoutParams)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the cancel button is the only
        // user exit.
        setCancelable(false)
        val dialogBinding = DialogLoadingMergeBinding.bind(view)
        binding = dialogBinding
        dialogBinding.tvProgress.setText(StringDecoder.decode("", ""))
        dialogBinding.progressBar.setProgress(1)
        val startTime = if (arguments != null) arguments!!.getLong(ARG_START_TIME, System.currentTimeMillis()) else System.currentTimeMillis()
        // Example: created 2000 ms ago gives 3000 ms to wait; created 7000 ms ago gives -2000,
        // which is raised to 0.
        val delayTime = (5000L - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
        if (delayTime == 0L) {
            val binding = this.binding
            // 0 is View.VISIBLE, so the message appears only when the button was not already
            // shown.
            if (binding == null || binding.tvCancel.getVisibility() != 0) {
                ShortMessages.showMessage(ShortMessages.LOADING_MESSAGE)
            }
            dialogBinding.tvCancel.setVisibility(0)
        } else {
            val scope = StringDecoder.lifecycleScope(this)
            // Reveal the cancel button once the remaining delay has passed
            loadingJob = scope.launch {
                // If loadingJob is cancelled or the lifecycle scope ends during this wait, neither
                // of the next two steps runs.
                delay(delayTime)
                binding?.tvCancel?.setVisibility(0)
                ShortMessages.showMessage(ShortMessages.LOADING_MESSAGE)
            }
        }
        val cancelButton = this.binding?.tvCancel
        cancelButton?.setOnClickListener(ClickDispatcher2(this, 9))
    }
}
