/*
 * Bottom sheet that shows a hint about trimming the background sound. onViewCreated binds the
 * layout, reports a show message, and hands the checkbox, the close icon and the cancel and
 * save-anyway buttons to separate listeners keyed by numbers. The confirmed and trimRequested
 * flags are read when the sheet is dismissed. They choose which close messages are reported and
 * whether onDismissCallback runs.
 */
package app.background

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.clicks.ClickDispatcher
import app.clicks.ClickRouter
import app.dispatch.ClickHandler2
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogBgmTrimHintBinding
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessages2

// Dialog for BGM trim hint.
class BgmTrimHintDialog : BaseBottomSheetDialog(null) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: DialogBgmTrimHintBinding? = null
    var confirmed: Boolean = false
    var trimRequested: Boolean = false
    var onDismissCallback: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bgm_trim_hint, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * With trimRequested true and confirmed false, the close message is skipped but
     * onDismissCallback still runs; once confirmed is true, neither happens. The first-close
     * message depends only on Settings2.bgmImportHintShown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!Settings2.bgmImportHintShown) {
            ToastMessages2.showMessage(ToastMessages2.bgmTrimHintFirstClose)
        }
        if (!confirmed && !trimRequested) {
            ToastMessages2.showMessage(ToastMessages2.bgmTrimHintClose)
        }
        if (!confirmed) {
            onDismissCallback.invoke()
        }
    }

    // The close icon
    fun onActionClick() = dismiss()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogBgmTrimHintBinding.bind(view)
        this.binding = binding
        // A tap outside the sheet dismisses it, and that dismissal also goes through onDismiss.
        dialog?.setCanceledOnTouchOutside(true)

        ToastMessages2.showMessage(ToastMessages2.bgmTrimHintShow)

        val binding2 = this.binding ?: return

        StringDecoder.decode("", "")
        val cb = binding2.checkbox
        RecorderUtils.setIconDrawable(cb, R.drawable.ic_unchecked2, R.dimen.dp_8, 0)
        cb.setOnCheckedChangeListener(BindingCheckedListener(binding2, 0))

        val closeListener = ClickDispatcher(this, 19)
        binding2.ivClose.setOnClickListener(closeListener)

        val cancelListener = ClickHandler2(this, 25)
        binding2.btnCancel.setOnClickListener(cancelListener)

        val saveAnywayListener = ClickRouter(this, 17)
        binding2.btnSaveAnyway.setOnClickListener(saveAnywayListener)
    }
}
