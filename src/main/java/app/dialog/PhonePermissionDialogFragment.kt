/*
 * Shows a bottom sheet with the phone image, title and phone-permission message. It inflates the
 * shared permission layout itself and reports an Allow tap through callback with true.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import stringlookup.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogPermissionBinding

class PhonePermissionDialogFragment : BaseBottomSheetDialog(null) {

    var callback: (Boolean) -> Unit = {}

    /**
     * Lazy because requireView only succeeds once the view exists; it is first read in
     * onViewCreated.
     */
    private val lazyBinding = lazy { DialogPermissionBinding.bind(requireView()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lazyBinding.value.apply {
            ivHead.setImageResource(R.drawable.ic_dialog_head_phone)
            // The texts are set only while the fragment has a context.
            context?.apply {
                tvTitle.text = getString(R.string.permission_storage, StringDecoder.decode("", ""))
                tvMessage.text = getString(R.string.permission_phone_message, StringDecoder.decode("", ""))
            }

            // configure buttons
            btnAllow.setOnClickListener { dismiss(); callback(true) }
        }
    }
}
