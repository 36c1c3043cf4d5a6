/*
 * Shows a non-dismissible bottom sheet that reports why saving failed. newInstance puts an integer
 * error code into the arguments, and onViewCreated turns it into a message: 1 means no source, 2
 * means MP3 failed, and any other value gives the generic text. Both buttons just close the sheet.
 */
package voicerecorder.audiorecorder.voice.bgm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.BaseBottomSheetDialog
import decoder.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveFailedBinding

class BgmSaveFailedDialog : BaseBottomSheetDialog(null) {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_bgm_save_failed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks outside taps and swipes, so only the two buttons close it.
        setDismissible(false)

        val binding = DialogBgmSaveFailedBinding.bind(view)

        // Missing arguments or a missing key both give 0, which shows the generic message.
        val errorCode = arguments?.getInt(ARG_ERROR_CODE, 0) ?: 0
        binding.tvMessage.text = when (errorCode) {
            1 -> getString(R.string.bgm_save_error_no_source)
            2 -> getString(R.string.bgm_save_error_mp3_failed)
            else -> getString(R.string.bgm_save_error_generic)
        }

        binding.btnConfirm.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    companion object {
        val ARG_ERROR_CODE = StringDecoder.decode("", "")

        /**
         * Preferred way to create the dialog, because it packs the error code into the arguments
         * before the dialog is shown.
         */
        fun newInstance(errorCode: Int): BgmSaveFailedDialog {
            return BgmSaveFailedDialog().apply {
                arguments = bundleOf(StringDecoder.decode("", "") to errorCode)
            }
        }
    }
}
