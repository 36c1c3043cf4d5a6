/*
 * Shows a bottom sheet that asks the user to confirm deleting one or more AudioEntity items passed
 * in the fragment arguments, and reports the choice through the onConfirm callback. The factory
 * stores the list under a decoded key and attaches the callback. onViewCreated reads the list back
 * to build the message, decides whether the drive button is shown, sets resultText and wires the
 * three buttons, each of which calls onConfirm with its own pair of flags and then dismisses.
 * onResume, which runs after onViewCreated, reports resultText through a helper chosen by the host
 * activity type and two companion flags, and onDismiss clears those flags.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.audio.chunk.AudioEntity
import app.base.BaseBottomSheetDialog
import app.binding.viewBinding
import app.drive.task.NetworkStateReceiver
import app.format.StringFormatter
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.databinding.DialogDeleteBinding
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ScreenEvents
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessagesA
import voicerecorder.audiorecorder.voice.util.ToastMessagesE

class DeleteConfirmDialogFragment : BaseBottomSheetDialog(null) {
    /**
     * Written in onViewCreated and read in onResume, so the value reported is the one matching the
     * button layout chosen there.
     */
    var resultText = ""
    /**
     * Binds to requireView(), so it is only usable after onCreateView has returned the inflated
     * view.
     */
    val binding by viewBinding { parent: Fragment -> DialogDeleteBinding.bind(parent.requireView()) }

    /**
     * The move button sends (true, false), the phone delete (false, false) and the drive delete
     * (false, true). The default ignores both flags, and the field is not kept in the arguments,
     * so a fragment recreated by the system falls back to this no-op.
     */
    var onConfirm: (Boolean, Boolean) -> Unit = {
            isEmpty: Boolean, isRecord: Boolean ->
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_delete, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Checked in order against the host activity, so the first match wins. Only the last two
        // branches consult the companion flags.
        if (context is RecordSaveActivity) {
            AppLog.log(AppLog.textN, resultText)
        }else if (context is CompressResultActivity){
            ScreenEvents.logEvent(ScreenEvents.screenNameQ, resultText)
        }else if(context is MergeResultActivity){
            if (isCombinedSuccess) {
                ToastMessagesA.showToast(ToastMessagesA.message25, resultText)
            } else {
                ToastMessagesA.showToast(ToastMessagesA.message27, resultText)
            }
        }else{
            if (isRecording) {
                ToastMessagesE.showToast(ToastMessagesE.message13, resultText)
            } else {
                ExtendedKeyHolder.DEFAULT.track(StringFormatter.format(emptyArray(), 1, StringDecoder.decode("", ""), "", ""))
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvMessage = binding.tvMessage
        val tvMessage2 = binding.tvMessage2
        val btnMove = binding.btnMove
        val btnDelete = binding.btnDelete
        val btnDeleteDrive = binding.btnDeleteDrive
        val iv_cancel=binding.ivCancel

        iv_cancel.setOnClickListener { dismiss() }

        // Both message views are forced to the same direction as the layout.
        val isRTL = RecorderUtils.isRtlLayout(requireContext())
        if (isRTL) {
            tvMessage.textDirection = View.TEXT_DIRECTION_RTL
            tvMessage2.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            tvMessage.textDirection = View.TEXT_DIRECTION_LTR
            tvMessage2.textDirection = View.TEXT_DIRECTION_LTR
        }

        // Missing arguments or a missing key give an empty list, which leads to the dismiss branch
        // below.
        val list = arguments?.getParcelableArrayList<AudioEntity>(StringDecoder.decode("", "")) ?: arrayListOf()

        if (list.size == 1) {
            val audio = list[0].name
            val text = getString(R.string.dialog_delete_question, audio)
            val span = SpannableString(text)
            // The name is coloured from its first occurrence in the formatted text. For example, a
            // name of length 5 found at index 7 colours the range 7 to 12.
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.font_red)),
                text.indexOf(audio),
                text.indexOf(audio) + audio.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvMessage.text = span
        } else if (list.size > 1) {
            // Only the item count is shown; three items insert "3".
            tvMessage.text = getString(R.string.dialog_delete_selected_question, "${list.size}")
        } else {
            dismiss()
        }

        // Items with either flag set decide whether the drive option appears when the network is
        // ready.
        val listSyncing = list.filter {
            it.isMarked || it.isHidden
        }

        // Show/hide dialog buttons
        if ((NetworkStateReceiver.isNetworkReady() && listSyncing.isNotEmpty()) || Settings2.isDriveSyncEnabled()) {
            // The drive button appears if the network is ready and any item is marked or hidden,
            // or whenever drive sync is enabled regardless of the network. The plain delete button
            // is then relabelled as phone-only.
            btnDeleteDrive.visibility = View.VISIBLE
            btnDelete.text = getString(R.string.only_phone)
            resultText = StringDecoder.decode("", "")
        } else {
            btnDeleteDrive.visibility = View.GONE
            btnDelete.text = getString(R.string.dialog_delete_button)
            resultText = StringDecoder.decode("", "")
        }

        // Only under this locale check is one decoded substring of the move label replaced with
        // another.
        if (LocaleUtils.isHindiLanguage(context)) {
            val hindiPendingText = btnMove.text.toString()
            val hindiUpdatedText = hindiPendingText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            btnMove.text = hindiUpdatedText
        }

        // Each listener invokes the callback before dismissing, so the caller receives the choice
        // while the fragment is still attached.
        btnMove.setOnClickListener {
            onConfirm.invoke(true, false)
            dismiss()
        }

        btnDelete.setOnClickListener {
            onConfirm.invoke(false, false)
            dismiss()
        }

        btnDeleteDrive.setOnClickListener {
            onConfirm.invoke(false, true)
            dismiss()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // These are companion fields shared by every instance, so resetting them here makes the
        // next dialog start with both flags false unless a caller sets them again.
        isCombinedSuccess = false
        isRecording = false
    }

    companion object Factory {
        var isCombinedSuccess = false
        var isRecording = false
        /**
         * These delegate to the two flags through property references, so reading or writing
         * either alias changes the same field.
         */
        var pendingMerge by this::isCombinedSuccess
        var pendingDelete by this::isRecording
        /**
         * Only forwards to newInstance.
         */
        fun create(list: ArrayList<*>, onConfirm: (Boolean, Boolean) -> Unit) = newInstance(list, onConfirm)
        fun newInstance(list: ArrayList<*>, onConfirm: (Boolean, Boolean) -> Unit): DeleteConfirmDialogFragment {
            val fragment = DeleteConfirmDialogFragment()
            fragment.onConfirm = onConfirm
            // This is the same decoded key that onViewCreated reads the list from.
            fragment.arguments = bundleOf(StringDecoder.decode("", "") to list)
            return fragment
        }
    }
}
