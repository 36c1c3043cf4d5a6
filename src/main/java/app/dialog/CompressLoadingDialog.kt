/*
 * Shows a full-height dialog with a transparent background over an 85% dim while compression runs.
 * After a five-second wait it reveals a cancel text and logs that the text was shown.
 * onViewCreated launches the waiting coroutine into compressJob and wires the cancel click, which
 * runs onDestroyAction before dismissing. onDismiss cancels compressJob, so a dialog closed within
 * five seconds never logs the event. Back-key and outside-touch cancelling are enabled only while
 * DevToolActivity is the current activity.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DevToolActivity
import voicerecorder.audiorecorder.voice.databinding.DialogLoadingCompressBinding
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents

// Loading dialog shown while compressing. After 5 seconds the close button becomes visible.
class CompressLoadingDialog : BaseDialogFragment() {

    /**
     * Holds the delayed reveal coroutine started in onViewCreated; it lives in the fragment's
     * lifecycleScope, so it also stops when the fragment is destroyed.
     */
    var compressJob: Job? = null
    var binding: DialogLoadingCompressBinding? = null
    /**
     * Called only from the cancel text's click, before dismiss(); closing the dialog by back key
     * or outside touch does not call it.
     */
    var onDestroyAction: () -> Unit = {}
    fun isShowing() = isDialogShowing()

    override fun getGravity(): Int = Gravity.CENTER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_loading_compress, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        compressJob?.cancel()
    }

    override fun onStart() {
        super.onStart()
        val window = this.dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.dimAmount = 0.85f
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = ActivityStack.getCurrentActivity() is DevToolActivity
        binding = DialogLoadingCompressBinding.bind(view)
        compressJob = lifecycleScope.launch {
            delay(5000L)
            binding?.tvCancel?.visibility = View.VISIBLE
            AnalyticsEvents.logEvent(AnalyticsEvents.compressCloseShown)
        }
        // onDestroyAction runs before dismiss(), so it executes while the dialog is still
        // attached.
        binding?.tvCancel?.setOnClickListener {
            onDestroyAction.invoke()
            dismiss()
        }
    }
}
