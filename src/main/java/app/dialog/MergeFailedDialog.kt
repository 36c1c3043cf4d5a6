/*
 * Shows a merge-failure bottom sheet whose message text and sheet config both depend on an integer
 * mode stored in its arguments. `newInstance` puts the mode into the arguments bundle.
 * `onViewCreated` and `getSheetConfig` read it back under `ARG_MODE`, and modes 1 and 2 have their
 * own text while anything else uses the default. The confirm button goes through a `ClickRouter`
 * with kind 8, and the close button through a `ClickDispatcher` with kind 0, which posts the close
 * message and dismisses the sheet.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.BaseBottomSheetDialog
import codec.StringCodec
import app.view.LogSource as SheetConfig
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogMergeFailedBinding
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.TraceElement

class MergeFailedDialog : BaseBottomSheetDialog(null) {

    companion object {
        val ARG_MODE = StringCodec.decode("", "")

        fun newInstance(mode: Int): MergeFailedDialog {
            return MergeFailedDialog().apply {
                arguments = bundleOf(StringCodec.decode("", "") to mode)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_merge_failed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps do not dismiss the sheet; it closes through its buttons.
        isCancelable = false

        val binding = DialogMergeFailedBinding.bind(view)
        StringCodec.decode("", "")

        // If `arguments` is null the `when` sees null, and a missing key yields 0; both fall to
        // the default message.
        val message = when (arguments?.getInt(ARG_MODE, 0)) {
            1 -> getString(2131886682)
            2 -> getString(2131886683)
            else -> getString(2131886681)
        }
        binding.tvMessage.text = message

        binding.btnConfirm.setOnClickListener(ClickRouter(this, 8))
        // Kind 0 in `ClickDispatcher` posts `MERGE_FAILED_CLOSE` before dismissing.
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 0))
    }

    /**
     * The mode chooses the message constant paired with the config, using the same fallback rule
     * as the message text.
     */
    override fun getSheetConfig(): SheetConfig = when (arguments?.getInt(ARG_MODE, 0)) {
        1 -> TraceElement(
            StringCodec.decode("", ""),
            ShortMessages.MERGE_FAILED_MODE_ONE
        )

        2 -> TraceElement(
            StringCodec.decode("", ""),
            ShortMessages.MERGE_FAILED_MODE_TWO
        )

        else -> TraceElement(
            StringCodec.decode("", ""),
            ShortMessages.MERGE_FAILED
        )
    }

}
