/*
 * Bottom sheet that tells the user the SD card is missing. It is set not cancellable, and it
 * closes in two ways: through its OK button, which is wired to ActionClickListener action 0, or on
 * a resume that finds external storage mounted.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.view.LogSource as BottomSheetConfig
import permission.AppUtils
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSdCardStatusBinding
import voicerecorder.audiorecorder.voice.util.TraceElement as EventSheetConfig
import voicerecorder.audiorecorder.voice.util.ToastMessages2

/**
 * SD 卡状态弹窗
 */
class SdCardStatusDialog : BaseBottomSheetDialog(null) {

    /**
     * Binds on first access through requireView, so it must not be read before the view exists.
     */
    val binding: Lazy<DialogSdCardStatusBinding> = lazy { DialogSdCardStatusBinding.bind(requireView()) }

    override fun getSheetConfig(): BottomSheetConfig {
        val name = StringDecoder.decode("", "")
        val event = ToastMessages2.sdCardDialogShow
        return EventSheetConfig(name, event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.dialog_sd_card_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogCancelable(false)
        val binding = this.binding
        binding.value.ivHead.setImageResource(R.drawable.ic_sd_card_remove)
        binding.value.tvTitle.text = getString(2131887382)
        binding.value.btnOk.text = getString(2131886506)
        binding.value.tvMessage.text = getString(2131886955)
        binding.value.btnOk.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Runs on every resume, so the sheet also closes right away if storage is already mounted when
     * it first appears.
     */
    override fun onResume() {
        super.onResume()
        // 只有 SD 卡挂载上才关闭弹窗
        if (AppUtils.isExternalStorageMounted()) {
            dismissDialog()
        }
    }
}
