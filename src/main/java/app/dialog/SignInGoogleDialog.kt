/*
 * Bottom sheet that records in Settings2 that it was shown and, once its view exists, wires a
 * close icon and a second button to click listeners. binding is a Lazy over requireView(), so
 * reading its value before the view exists throws.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.dialog.ActionDispatcher
import app.base.BaseBottomSheetDialog
import app.ui.click.ClickDispatcher
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSignInGoogleBinding
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.URTextView

class SignInGoogleDialog : BaseBottomSheetDialog() {

    val binding = lazy { DialogSignInGoogleBinding.bind(requireView()) }
    /**
     * Forwards to the base class's onDismissListener, so assigning callback sets that listener.
     */
    var callback by this::onDismissListener

    /**
     * Both views are resolved by their suppliers on first use, which first happens in
     * onViewCreated.
     */
    private val closeButton: AppCompatImageView by lazy(ActionDispatcher(this, 3) as () -> AppCompatImageView)
    private val rateButton: URTextView by lazy(ViewFactory(this, 10) as () -> URTextView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sign_in_google, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set on every view creation, recreation included, before any listener is attached.
        Settings2.signInShown = true

        closeButton.setOnClickListener(ClickRouter(this, 12))
        rateButton.setOnClickListener(ClickDispatcher(4, this, view))
    }
}
