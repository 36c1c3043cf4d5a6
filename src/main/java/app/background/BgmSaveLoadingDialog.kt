/*
 * Shows a centered loading dialog that cannot be cancelled while a background-music save runs,
 * with a progress bar and a cancel button that starts hidden. onCreateView inflates the layout,
 * onStart adjusts the window, and onViewCreated binds the views, sets the starting text and
 * progress, and starts a five-second timer. When the timer ends, the cancel button appears and
 * onDelayElapsed is called.
 */
package app.background

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.dispatch.ClickHandler2 as ClickDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveLoadingBinding

class BgmSaveLoadingDialog : BaseDialogFragment() {
    /**
     * Null until onViewCreated binds the view; the timer code reads it with safe calls.
     */
    var binding: DialogBgmSaveLoadingBinding? = null
    var onCreated: (BgmSaveLoadingDialog) -> Unit = { }
    /**
     * Read only when the five-second timer fires, so setting it any time before then takes effect.
     */
    var onDelayElapsed: () -> Unit = { }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.dialog_bgm_save_loading, viewGroup, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // The background is transparent, and height -1 is MATCH_PARENT, so the window
                // fills the screen height over a 0.85 dim.
                window.setBackgroundDrawable(ColorDrawable(0))
                val attributes = window.getAttributes()
                attributes.height = -1
                attributes.dimAmount = 0.85f
                window.setAttributes(attributes)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Back presses and outside touches cannot dismiss the dialog, so the user has to wait for
        // the cancel button to appear.
        setCancelable(false)
        val mBinding = DialogBgmSaveLoadingBinding.bind(view)
        binding = mBinding
        mBinding.tvProgress.setText(StringDecoder.decode("", ""))
        binding?.progressBar?.setProgress(1)
        binding?.tvCancel?.setOnClickListener(ClickDispatcher(this, 24))
        // 8 is View.GONE, so the cancel button takes no space until the timer sets it to 0,
        // View.VISIBLE.
        binding?.tvCancel?.setVisibility(8)
        val viewLifecycleOwner = getViewLifecycleOwner()
        // The coroutine runs in the scope obtained for the view's lifecycle owner, not the
        // fragment's.
        StringDecoder.lifecycleScopeOf(viewLifecycleOwner).launch {
            // Reveal the cancel button after five seconds.
            delay(5000L)
            binding?.tvCancel?.setVisibility(0)
            onDelayElapsed.invoke()
        }
    }
}
