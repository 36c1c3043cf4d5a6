/*
 * Shows a bottom sheet that asks to delete or restore the given recordings, then starts the work
 * in the background once the user confirms. onViewCreated reads the list from the arguments that
 * newInstance set, picks the restore or delete look, builds the message and wires the buttons.
 * Both action buttons lead to startDelete, which hides the sheet and hands the list to a
 * BackgroundRunnable on a shared executor. A later activity result with request code 1414 closes
 * the sheet and refreshes the host; on success it also queues the filtered audios for upload and
 * calls onConfirm(true). Every instance shares the companion flags: onResume reads them to pick an
 * analytics event, and onDismiss clears two of them.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.base.BaseBottomSheetDialog
import app.dispatch.CallbackDispatcher
import app.callbacks2.BackgroundRunnable
import app.drive.task.NetworkStateReceiver
import app.binding.viewBinding
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.ShortCutActivity
import voicerecorder.audiorecorder.voice.databinding.DialogDeleteRestoreAudioBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ScreenEvents
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessagesA
import voicerecorder.audiorecorder.voice.util.ToastMessagesE
import voicerecorder.audiorecorder.voice.view.URTextView
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView

class DeleteRestoreDialogFragment : BaseBottomSheetDialog() {
    /**
     * Resolved through DeleteRestoreBinder from requireView, so the binding can only be used while
     * the fragment has a view, from onViewCreated until that view is destroyed.
     */
    private val binding by viewBinding(DeleteRestoreBinder())
    /**
     * Holds only the marked or hidden entries. onActivityResult uploads this subset, while the
     * message text and startDelete work on the full argument list.
     */
    private var audios = ArrayList<AudioEntity>()
    /**
     * newInstance replaces this with the caller's callback. The callback is a plain field and is
     * not stored in the arguments, so a fragment rebuilt by the system keeps this default.
     */
    var onConfirm: ((Boolean) -> Unit) = CallbackDispatcher(10) as (Boolean) -> Unit
    /**
     * Set in onViewCreated, which runs before onResume reports it with the analytics event.
     */
    var sourceTag: String = ""

    private class DeleteRestoreBinder :
        (Fragment) -> DialogDeleteRestoreAudioBinding {
        override fun invoke(fragment: Fragment): DialogDeleteRestoreAudioBinding {
            return DialogDeleteRestoreAudioBinding.bind(fragment.requireView())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_delete_restore_audio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no list in the arguments there is nothing to show, so the sheet closes at once.
        val list = arguments?.getParcelableArrayList<AudioEntity>(B6.A_2.p("", ""))
        if (list == null) {
            dismissDialog()
            return
        }

        val fil = list.filter {
            (it.isMarked || it.isHidden)
        }

        audios = ArrayList(fil)

        // && binds tighter than ||. Restore mode therefore needs either the network plus at least
        // one marked or hidden audio, or Settings2.isRestoreAvailable() alone. For example,
        // offline with isRestoreAvailable() true still shows Restore.
        if (NetworkStateReceiver.isNetworkReady() && audios.isNotEmpty() || Settings2.isRestoreAvailable()) {
            binding.btnDelete.text = getString(R.string.restore)
            binding.btnDelete.setRvBackgroundColor(
                ContextCompat.getColor(view.context, R.color.bg_blue)
            )
            // Restore mode shows the extra drive button and swaps the text cancel button for the
            // close icon. The else branch reverses all three.
            binding.btnDeleteDrive.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.GONE
            binding.ivCancel.visibility = View.VISIBLE
            sourceTag = B6.A_2.p("", "")
        } else {
            binding.btnDelete.text = getString(R.string.dialog_exit_delete)
            binding.btnDelete.setRvBackgroundColor(
                ContextCompat.getColor(view.context, R.color.bg_red)
            )
            binding.btnDeleteDrive.visibility = View.GONE
            binding.btnCancel.visibility = View.VISIBLE
            binding.ivCancel.visibility = View.GONE
            sourceTag = B6.A_2.p("", "")
        }

        // Pins the message direction to the layout direction, so a mixed-script file name still
        // lines up with the surrounding sentence.
        if (RecorderUtils.isRtlLayout(view.context)) {
            binding.tvMessage.setTextDirection(View.TEXT_DIRECTION_RTL)
        } else {
            binding.tvMessage.setTextDirection(View.TEXT_DIRECTION_LTR)
        }


        var fullText: String
        var redText: String

        // The count shown comes from the full list, not from the filtered audios.
        if (list.size > 1) {
            // 多条（显示数量）
            fullText = getString(R.string.delete_confirmation_multiple, list.size.toString())
            redText = "" // 不加红色
        } else {
            // 单条（显示文件名）
            val audio = list[0]
            fullText = getString(R.string.delete_restore_message, audio.name)
            redText = audio.name
        }

        // Only the single-item message colors the file name. For example, if the name starts at
        // index 7 and is 8 characters long, the red span covers 7 up to 15, exclusive.
        if (redText.isNotEmpty()) {
            val spannable = SpannableString(fullText)
            val color = ContextCompat.getColor(view.context, R.color.font_red)

            val start = fullText.indexOf(redText)
            val end = start + redText.length

            spannable.setSpan(
                ForegroundColorSpan(color),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvMessage.text = spannable
        } else {
            binding.tvMessage.text = fullText
        }

        binding.ivCancel.setOnClickListener {
            dismissDialog()
        }

        binding.btnCancel.setOnClickListener {
            dismissDialog()
        }

        // Both action buttons share the same handler. They differ only in label, color and
        // visibility.
        binding.btnDelete.setOnClickListener {
            startDelete(view, list)
        }

        binding.btnDeleteDrive.setOnClickListener {
            startDelete(view, list)
        }
    }

    /**
     * 隐藏弹窗并在后台处理选中的音频
     */
    fun startDelete(view: View, list: ArrayList<AudioEntity>) {
        // The sheet is made invisible rather than dismissed, so this fragment stays attached while
        // the loading dialog is on screen.
        dialog?.window?.setDimAmount(0f)
        view.findViewById<LinearLayout>(R.id.container)?.alpha = 0f

        // If the host is not a BaseActivity, no loading dialog appears and null is passed to the
        // runnable.
        val activity = context as? BaseActivity
        activity?.showLoadingDialog(0)

        // Starts empty and is handed to the runnable together with the list and this fragment.
        val processed = ArrayList<AudioEntity>()
        BackgroundExecutors.executor.execute(BackgroundRunnable(list, this, processed, activity, 3))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1414 is handled here. Any other code only reaches the superclass.
        if (requestCode == 1414) {
            // The static batch flag is cleared before the sheet closes, so later dialogs start
            // outside batch mode.
            isBatchMode = false
            dismissDialog()

            ShortCutActivity.sessionLocked = false
            val activity = this.context as? BaseActivity
            // The host is refreshed only while it is still alive. PlayActivity just turns its
            // loading state off, and any other BaseActivity reloads.
            if (activity != null && RecorderUtils.isActivityAlive(activity)) {
                if (activity is PlayActivity) {
                    activity.setLoadingEnabled(false)
                } else {
                    activity.refreshAfterPermission()
                }
            }

            //受影响的音频
            if (resultCode == Activity.RESULT_OK) {
                DriveSyncUtils.queueUpload(audios)
                onConfirm.invoke(true)
            }
        }
    }

    /**
     * 获取删除按钮
     */
    fun getDeleteButton(): RoundTextView {
        return binding.btnDelete
    }

    /**
     * 获取消息文本
     */
    fun getTitleTextView(): URTextView {
        return binding.tvMessage
    }

    override fun onResume() {
        super.onResume()

        // The first matching branch wins. isRestoring decides the event only inside
        // MergeResultActivity, and isCompressing only when the host is none of the three listed
        // activities.
        if (context is RecordSaveActivity) {
            AppLog.onEvent(AppLog.TRACK_ID_EDIT_PAGE, sourceTag)
        } else if (context is CompressResultActivity) {
            ScreenEvents.onEvent(ScreenEvents.TRACK_ID_FILE_COMPRESS_COMPLETED, sourceTag)
        } else if (context is MergeResultActivity) {
            if (isRestoring) {
                ToastMessagesA.onEvent(ToastMessagesA.TRACK_ID_MERGE_RESTORE, sourceTag)
            } else {
                ToastMessagesA.onEvent(ToastMessagesA.TRACK_ID_MERGE_DELETE, sourceTag)
            }
        } else if (isCompressing) {
            ToastMessagesE.onEvent(ToastMessagesE.TRACK_ID_DELETE_DIALOG, sourceTag)
        } else {
            ExtendedKeyHolder.logger.log(String.format(B6.A_2.p("", ""), sourceTag))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both static flags are reset here so the next dialog does not inherit them. isBatchMode
        // is cleared only in onActivityResult.
        isRestoring = false
        isCompressing = false
    }

    /**
     * Gives the same result as Factory.create. Both delegate to newInstance.
     */
    object DeleteRestoreDialogFactory {
        fun create(audios: ArrayList<AudioEntity>, callback: (Boolean) -> Unit) = newInstance(audios, callback)
    }

    companion object Factory {
        @JvmField
        var isRestoring = false
        @JvmField
        var isCompressing = false
        @JvmField
        var isBatchMode = false

        fun create(audios: ArrayList<AudioEntity>, callback: (Boolean) -> Unit) = newInstance(audios, callback)

        fun newInstance(
            audios: ArrayList<AudioEntity>,
            callback: (Boolean) -> Unit
        ): DeleteRestoreDialogFragment {
            val fragment = DeleteRestoreDialogFragment()
            fragment.arguments = bundleOf(
                B6.A_2.p("", "") to audios,
            )
            // The callback is set on the instance after the arguments, and the list itself travels
            // in the arguments bundle.
            fragment.onConfirm = callback
            return fragment
        }
    }
}
