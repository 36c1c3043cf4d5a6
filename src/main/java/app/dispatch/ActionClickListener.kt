/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the kind code picks
 * a branch, and first and second carry the objects that branch casts and acts on. Each branch
 * reads or changes its host's state, logs analytics events, and either updates views directly or
 * hands work to coroutines, background executors or dialogs. The two arguments must match the
 * types the branch for that kind expects, because every cast is unchecked and a mismatch throws
 * ClassCastException when the view is clicked. Any kind other than 0 to 10 falls to the last
 * branch, which treats first as an EditText and second as an AlertDialog.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adapter.DispatchAdapter
import app.update.ForwardingCallback
import app.audio.chunk.AudioEntity
import app.banner.AdBanner
import app.banner.AdViewGroup
import app.callbacks2.MainSettingsAction
import app.callbacks2.ResultHandler
import app.click.ClickGate
import app.common.CommonUtils
import app.dialog.AddTagDialog
import app.dialog.ShareDialog
import app.feedback.adapter.RunnableTask
import app.hint.BatteryLowHint
import app.lambdas.UiActionRunner
import app.netutil.TaskDispatcher
import app.picker.FolderPickState
import app.popup.AudioSourcePopup
import app.popup.SourceItemClick
import app.record.RecordLimits
import app.rename.DispatchFunction1
import app.source.SourceClickHandler
import app.tag.management.DismissableDialog
import app.tags.AddTagEvent
import com.my.target.G0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import playlist.search.LambdaDispatcher
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressBinding
import voicerecorder.audiorecorder.voice.databinding.BatteryLowHintInRecordingBinding
import voicerecorder.audiorecorder.voice.databinding.DialogAddTagBinding
import voicerecorder.audiorecorder.voice.databinding.DialogShareBinding
import voicerecorder.audiorecorder.voice.databinding.ItemFeedbackKeepLiveBinding
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import java.io.File

/**
 * Holds a fixed kind and two untyped arguments, so one listener instance always runs the same
 * branch with the same objects.
 */
class ActionClickListener : View.OnClickListener {
    val kind: Int
    val first: Any
    val second: Any
    constructor(kind: Int, first: Any, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }
    /**
     * Shortcut for the trash screen's select-all toggle: it fixes kind to 4 and swaps the argument
     * order, so the TextView becomes first and the activity second.
     */
    constructor(second: TrashActivity, first: TextView) : this(4, first, second)

override fun onClick(view: View) {
    val bindingIdx = kind
    val a0 = first
    val a1 = second
    when (bindingIdx) {
        0 -> {
            EventLogger2.logEvent(
                (a0 as TextView).context,
                CommonUtils.decode("", ""),
                CommonUtils.decode("", "")
            )
            // The picking flag is raised before the picker starts and stays set even if the launch
            // below fails.
            FolderPickState.isPicking = true
            val openIntent = Intent(CommonUtils.decode("", ""))
            openIntent.setType(CommonUtils.decode("", ""))
            openIntent.setFlags(1)
            val filePath = RecorderConfig.recordingFolderPath()
            // The document URI extra is added only when the recording folder exists on disk;
            // otherwise the intent is sent without it.
            if (File(filePath).exists()) {
                // The URI is built from the fixed Documents/URecorder path rather than from
                // filePath, so it names that folder whatever recordingFolderPath returns.
                val uriStr = "content://com.android.externalstorage.documents/document/primary:${Environment.DIRECTORY_DOCUMENTS}%2f${"URecorder"}"
                openIntent.putExtra(CommonUtils.decode("", ""), Uri.parse(uriStr))
            }
            // The result comes back to the ad slot's host activity under request code 303; if no
            // activity can handle the intent, the exception is swallowed and the click has no
            // further effect.
            try {
                (a1 as AdSlot).hostActivity().startActivityForResult(openIntent, 303)
            } catch (e: ActivityNotFoundException) {
            }
        }
        1 -> {
            // The invoked value is the inverse of ivGranted being visible: true when the icon is
            // invisible or gone, false when it is shown.
            val visible = (a1 as ItemFeedbackKeepLiveBinding).ivGranted
            CommonUtils.decode("", "")
            (a0 as AppUtils).invoke(
                !(visible.visibility == View.VISIBLE)
            )
        }
        2 -> {
            val act = a0 as AudioSourceConfigActivity
            val scope = CommonUtils.lifecycleScope(act)
            // The popup task is launched first so that its job can be handed to the popup's
            // dismiss action below.
            val dismissJob = scope.launch(block = AudioSourceConfigActivity.PopupTask(act, null))
            act.binding?.ivIndex?.setRotation(180f)
            val location = IntArray(2)
            for (i in 0 until 2) location[i] = 0
            // The array receives the container's screen coordinates; index 1 is its top edge,
            // which positions the popup.
            act.binding?.chooseAudioSourceContainer?.getLocationOnScreen(location)
            LogUtils2.logInfo("AudioSourceConfigActivity topOffset = ${location[1]}")
            val item = (a1 as SourceClickHandler).source
            val popup = AudioSourcePopup(act, item)
            val dispatcher = LambdaDispatcher(act, 3)
            // Item clicks in the popup go to SourceItemClick, which is given both the popup and
            // the dispatcher.
            popup.adapter.onItemClick = SourceItemClick(popup, dispatcher)
            popup.onDismissAction = MainSettingsAction(act, dismissJob, 0)
            val decor = act.window?.decorView
            // Example: a container top of 400 px and dpToPx(10) returning 20 give a y offset of
            // 420 px from the top of the decor view.
            val yOffset = location[1] + DeviceInfo.dpToPx(10)
            popup.showAtLocation(decor, Gravity.TOP, 0, yOffset)
        }
        3 -> {
            val activity = a0 as CompressActivity
            // The clicked view's id doubles as the format value. The selection UI is refreshed
            // only when the id changes, so a repeat click on the current format only logs again.
            val newSelected = view.id
            if (activity.selectedFormat != newSelected) {
                activity.selectedFormat = newSelected
                activity.updateFormatSelection()
            }
            val vb = a1 as ActivityCompressBinding
            // Only the M4A and MP3 option roots log a compress event; any other view routed here
            // changes the selection without logging.
            if (view == vb.formatM4a.root) {
                AnalyticsEvents.log(AnalyticsEvents.compressCategory, CommonUtils.decode("", ""))
            } else if (view == vb.formatMp3.root) {
                AnalyticsEvents.log(AnalyticsEvents.compressCategory, CommonUtils.decode("", ""))
            }
        }
        4 -> {
            val activity = a1 as TrashActivity
            // Nothing happens while the activity's binding is null.
            if (activity.binding != null) {
                val v = a0 as TextView
                v.setSelected(!v.isSelected())
                EventLogger2.logAppEvent(CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                if (v.isSelected()) {
                    val items = activity.adapter.data
                    // Selecting adds every current adapter item's id to selectedIds; deselecting
                    // empties the set entirely.
                    activity.selectedIds.addAll(items.map { it.id })
                } else {
                    activity.selectedIds.clear()
                }
                // The whole list is redrawn and the counter refreshed after either branch, so the
                // checkmarks and the count match selectedIds.
                activity.adapter.notifyDataSetChanged()
                activity.updateSelectionCount()
            }
        }
        5 -> {
            (a0 as DismissableDialog).dismiss()
            (a1 as UiActionRunner).invoke()
        }
        6 -> {
            val ad = a0 as AdViewGroup
            // Reports 2 when the close button was clicked and 1 for any other view in the ad
            // group.
            val what = if (view != ad.closeButton) 1 else 2
            (a1 as ForwardingCallback).onViewClick(what, view)
        }
        7 -> {
            val clickHandler = a0 as G0_2
            val ctx = view.context
            clickHandler.a.j(a1 as AdBanner, null, 1, ctx)
        }
        8 -> {
            EventLogger2.logEvent(App.instance, CommonUtils.decode("", ""), CommonUtils.decode("", ""))
            val hint = a0 as BatteryLowHint
            // Removes the hint's root view from the host layout, then cancels the Job of the scope
            // passed as second; if that context holds no Job, nothing is cancelled.
            hint.host.rootLayout().removeView(((hint.bindingLazy.value) as BatteryLowHintInRecordingBinding).root)
            val ap = (a1 as CoroutineScope).coroutineContext
            ap[Job]?.cancel(null)
        }
        9 -> {
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the 500 ms
            // window.
            val now = SystemClock.elapsedRealtime()
            // Ignore clicks repeated within 500 ms
            if (now - ClickGate.lastClickTime < 500L) {
                DispatchAdapter.logThrottled("", "", LogUtils2)
            } else {
                // lastClickTime is shared through ClickGate and updated only on accepted clicks.
                // Example: after a click accepted at 1000 ms, a click at 1300 ms is dropped (300 <
                // 500) and one at 1600 ms is accepted (600 ≥ 500).
                ClickGate.lastClickTime = now
                val dialog = a0 as DialogAddTagBinding
                val tag = java.lang.String.valueOf(dialog.edtTagName.getText())
                val parent = (a1 as AddTagDialog).viewModel()
                val addResult = AddTagEvent(dialog.root.getContext(), tag)
                // The tag name is sent untrimmed, together with the dialog's context, to the
                // dialog's view model.
                parent.dispatch(addResult)
            }
        }
        10 -> {
            // The shared flag is set before any option is checked, so it is raised whichever
            // branch runs.
            ShareDialog.shareClicked = true
            val dialog = a0 as ShareDialog
            EventLogger2.logEvent(dialog.context, CommonUtils.decode("", ""), CommonUtils.decode("", ""))
            val binding = dialog.bindingLazy.value as DialogShareBinding
            val recording = a1 as AudioEntity
            // The first checked option wins, in the order rbTxt, rbAudio, rbText; when none is
            // checked the else branch runs.
            when {
                binding.rbTxt.isChecked -> {
                    EventLogger2.logEvent(dialog.context, CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                    BackgroundExecutors.backgroundExecutor.execute(TaskDispatcher(23, recording, LambdaDispatcher(dialog, 13)))
                }
                (dialog.bindingLazy.value as DialogShareBinding).rbAudio.isChecked -> {
                    EventLogger2.logEvent(dialog.context, CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                    BackgroundExecutors.backgroundExecutor.execute(TaskDispatcher(23, recording, DispatchFunction1(7, recording, dialog)))
                }
                (dialog.bindingLazy.value as DialogShareBinding).rbText.isChecked -> {
                    EventLogger2.logEvent(dialog.context, CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                    // Only this branch shows the loading state on the click thread before handing
                    // work to the shared background executor.
                    dialog.showLoading()
                    BackgroundExecutors.backgroundExecutor.execute(RunnableTask(15, dialog, recording))
                }
                else -> {
                    EventLogger2.logEvent(dialog.context, CommonUtils.decode("", ""), CommonUtils.decode("", ""))
                    BackgroundExecutors.backgroundExecutor.execute(TaskDispatcher(23, recording, ResultHandler(2, recording, dialog)))
                }
            }
        }
        else -> {
            val dlg = a1 as AlertDialog
            // The text is trimmed before parsing, so " 42 " becomes 42. Empty or non-numeric input
            // makes toInt throw; the stack trace is printed and the level and limit are left
            // unset.
            val codeStr = (a0 as EditText).getText().toString().trim()
            try {
                RecordLimits.setCode(codeStr.toInt())
                RecordLimits.setLevel(3)
                RecordLimits.setLimit(15)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The dialog closes whether or not parsing succeeded.
                dlg.dismiss()
            }
        }
    }
}
}
