/*
 * Shows a loading dialog that cannot be dismissed by back press or outside touch, in a full-height
 * transparent window over a 0.85 dim, with a progress text, a progress bar and a cancel control.
 * The view binding is created in onViewCreated and kept in binding, while callback is a receiver
 * lambda on the dialog that defaults to doing nothing.
 */
package app.background

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.clicks.ClickDispatcher
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogBgmChunkLoadingBinding

class BgmChunkLoadingDialog : BaseDialogFragment() {

    /**
     * Runs with the dialog as receiver; the empty default lets it be invoked without a null check.
     */
    var callback: (BgmChunkLoadingDialog.() -> Unit) = {}

    var binding: DialogBgmChunkLoadingBinding? = null

    override fun getGravity(): Int = Gravity.CENTER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_bgm_chunk_loading, container, false)

    override fun onStart() {
        super.onStart()
        // Window attributes are changed in onStart because the dialog window exists by then; the
        // transparent background lets the layout's own shape show, and MATCH_PARENT height makes
        // the dim cover the screen.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                dimAmount = 0.85f
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissal by back press or outside touch is blocked, so tvCancel's listener is the
        // user's control.
        isCancelable = false
        binding = DialogBgmChunkLoadingBinding.bind(view).apply {
            tvProgress.text = StringDecoder.decode("", "")
            progressBar.progress = 1
            tvCancel.setOnClickListener(ClickDispatcher(this@BgmChunkLoadingDialog, 18))
        }
    }
}
