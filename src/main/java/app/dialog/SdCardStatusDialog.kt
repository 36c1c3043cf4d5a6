/*
 * Shows a sheet that cannot be cancelled, with a fixed image, title and message, and dismisses it
 * once external storage is mounted. The check runs on every resume, so the sheet closes by itself
 * when the user comes back after mounting storage. The OK button dismisses it as well.
 * getSheetConfig gives a TraceElement keyed by SD_CARD_STATUS.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import codec.StringDecoder
import permission.AppUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSdCardStatusBinding
import voicerecorder.audiorecorder.voice.util.StorageKeys
import voicerecorder.audiorecorder.voice.util.TraceElement

class SdCardStatusDialog : BaseBottomSheetDialog(null) {

    /**
     * This is a Lazy object rather than a delegate, so each use goes through value. The first read
     * needs the view to exist, which requireView() enforces.
     */
    private val binding = lazy { DialogSdCardStatusBinding.bind(requireView()) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_sd_card_status, container, false)
    }


    override fun onResume() {
        super.onResume()
        // If storage is already mounted when the sheet resumes, it closes at once.
        if (AppUtils.isExternalStorageMounted()) {
            dismiss()
        }
    }

    override fun getSheetConfig() = TraceElement(StringDecoder.decode("", ""), StorageKeys.SD_CARD_STATUS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the sheet; only btnOk or the mount check in
        // onResume do.
        isCancelable = false
        binding.value.ivHead.setImageResource(
            R.drawable.ic_sd_card_remove
        )
        binding.value.tvTitle.text = getString(R.string.sd_card_not_exist_title)
        binding.value.btnOk.text = getString(R.string.confirm)
        val message = getString(R.string.sd_card_not_exist_message_1)
        binding.value.tvMessage.text = message
        binding.value.btnOk.setOnClickListener {
            dismiss()
        }
    }

}
