/*
 * Bottom sheet asking the user to sign in before sharing links. The sign button runs the caller's
 * callback and dismisses, while cancel only dismisses. It logs an event when its view is created,
 * and logs another on destruction unless the sign button was pressed.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import strings.decodeString
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogShareLinkSignInBinding
import voicerecorder.audiorecorder.voice.util.EventLogger

class ShareLinkSignInDialog : BaseBottomSheetDialog(null) {
    var onDismissAction: () -> Unit = {}

    /**
     * Cleared only by the sign button, so any other way of closing, such as cancel or back, leads
     * to the log in onDestroy.
     */
    var logOnDestroy = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_share_link_sign_in, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.log(decodeString("", ""))
        // The binding is used only to wire the two buttons and is not kept after this block.
        DialogShareLinkSignInBinding.bind(view).let {
            it.btnSign.setOnClickListener {
                logOnDestroy = false
                onDismissAction()
                dismiss()
            }
            it.btnCancel.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (logOnDestroy) {
            EventLogger.log(decodeString("", ""))
        }
    }
}
