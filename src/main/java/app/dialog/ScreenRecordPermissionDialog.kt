/*
 * Shows a non-draggable bottom sheet about screen-record permission, with an allow button and a
 * close icon. Allow dismisses and then runs listener, while close only dismisses. Every time the
 * fragment resumes, a stats event is reported with its context, so repeat resumes report repeat
 * events.
 */
package app.dialog

import StringLookup.StringDecoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.databinding.DialogInfoFirstTimeRequestScreenRecordPermissionBinding
import voicerecorder.audiorecorder.voice.util.EventLogger2

/**
 * listener is optional; when it is null, allow behaves just like close.
 */
class ScreenRecordPermissionDialog(@JvmField val listener: (() -> Unit)? = null) : BaseBottomSheetDialog(null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomSheetDraggable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is local. Both listeners are attached here, before the view is returned, so
        // no binding field is kept.
        val binding =
            DialogInfoFirstTimeRequestScreenRecordPermissionBinding.inflate(
                inflater,
                container,
                false
            )
        binding.btnAllow.setOnClickListener {
            dismiss()
            // listener runs after dismiss has been called, so whatever it starts happens while the
            // sheet is closing.
            listener?.invoke()
        }
        binding.closeIv.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // context is null when the fragment is detached, and then nothing is reported.
        context?.let {
            EventLogger2.ReportStatsEvent(
                it,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }
}
