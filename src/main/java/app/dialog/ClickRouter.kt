/*
 * Routes one click to a dialog or popup action chosen by the integer kind. The target is cast to
 * the concrete type that kind expects, so a kind paired with the wrong target fails with a
 * ClassCastException. Kinds 0, 2 and 14 share ClickGate.lastClickTime as a process-wide throttle,
 * so an accepted click on one of them can cause a click on another within 500 ms to be dropped.
 * Most branches dismiss first and then fire the owner's callback with a fixed value.
 */
package app.dialog

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import appcontext.ContextProvider
import clickgate.ClickGate
import app.adapter.DispatchAdapter
import java.io.File
import playlist.PlaylistView
import app.popup.GoogleRestoreGuidePopup
import app.popup.SaveTrimPopup
import app.popup.TileGuidePopup
import ad.settings.ToastFragment
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SecondaryStringKey
import voicerecorder.audiorecorder.voice.util.SettingsKeyGroup
import voicerecorder.audiorecorder.voice.util.ShortMessages

// Shared click listener; kind selects which dialog action runs on target.
class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Kinds 0 to 16 each have their own branch, and any other value falls to the toast branch,
     * which needs a ToastFragment target.
     */
    override fun onClick(v: View?) {
        when (kind) {
            16 -> (target as PlaylistView).activity.enterMultiChoose()
            // Dismisses, then reports true to the popup's result callback.
            15 -> (target as SaveTrimPopup).apply {
                dismiss()
                onResult(true)
            }
            14 -> {
                // If the last accepted click was at 10000 ms and this one is at 10300 ms, the
                // difference of 300 is below 500, so the click is dropped.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Clicks within 500 ms of the previous one are ignored
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                } else {
                    // The time is stored only for accepted clicks, so the 500 ms window counts
                    // from the last click that went through, not from the last tap.
                    ClickGate.lastClickTime = elapsedRealtime
                    SecondaryStringKey.instance.log(StringLookup.StringDecoder.decode("", ""))
                    (target as TileGuidePopup).apply {
                        // The clicked flag is set before dismiss(), so any dismiss handling in the
                        // popup can already see it.
                        clicked = true
                        dismiss()
                        callback()
                    }
                }
            }
            13 -> (target as GoogleRestoreGuidePopup).apply {
                dismiss()
                callback()
            }
            12 -> (target as SignInGoogleDialog).safeDismiss()
            11 -> (target as SampleRateBitRateDialog).apply {
                safeDismiss()
                onSelected(0, 0)
            }
            10 -> (target as RenameMarkDialog).apply {
                // The keyboard is hidden before dismiss() while the input still belongs to a
                // showing window, and a missing InputMethodManager skips this step.
                val editText = getNameInput()
                val imm = ContextProvider.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                dismiss()
                // The name is read again and trimmed, so "  Intro " is reported as "Intro".
                onRenameConfirmed(getNameInput().text.toString().trim())
            }
            9 -> {
                EventLogger2.logEvent(
                    App.Companion.getInstance(),
                    StringLookup.StringDecoder.decode("", ""),
                    StringLookup.StringDecoder.decode("", "")
                )
                (target as NetworkPreferenceDialog).apply {
                    safeDismiss()
                    // The dialog is dismissed, then told its option is now checked.
                    onCheckedChanged(true)
                }
            }
            8 -> {
                ShortMessages.logEvent(ShortMessages.mergeFailedClick)
                (target as MergeFailedDialog).safeDismiss()
            }
            7 -> (target as ScreenRecordPermissionDialog).apply {
                // The event is logged only while the dialog has a context, and the listener is
                // invoked either way. It may be null, in which case nothing is invoked.
                val currentContext = context
                if (currentContext != null) {
                    EventLogger2.logEvent(
                        currentContext,
                        StringLookup.StringDecoder.decode("", ""),
                        StringLookup.StringDecoder.decode("", "")
                    )
                }
                listener?.invoke()
            }
            6 -> (target as FreeSpaceDialog).apply {
                safeDismiss()
                // A missing arguments bundle or missing flag counts as false, so no files are
                // removed.
                val isFromAccount = arguments?.getBoolean(StringLookup.StringDecoder.decode("", "")) == true
                if (isFromAccount) {
                    // Every entry of the temp directory is deleted when the flag is set. If
                    // listFiles() returns null, for example when the directory does not exist,
                    // nothing runs.
                    File(RecorderConfig.getTempDirPath()).listFiles()?.forEach {
                        LogUtils2.log("delete file26 ${it.absolutePath}")
                        it.delete()
                    }
                }
                // Only types 1 and 2 log an event. Any other type dismisses silently.
                if (type == 1) {
                    EventLogger2.logEvent(
                        App.Companion.getInstance(),
                        StringLookup.StringDecoder.decode("", ""),
                        StringLookup.StringDecoder.decode("", "")
                    )
                } else if (type == 2) {
                    EventLogger2.logEvent(
                        App.Companion.getInstance(),
                        StringLookup.StringDecoder.decode("", ""),
                        StringLookup.StringDecoder.decode("", "")
                    )
                }
            }
            5 -> {
                DispatchAdapter.copyResolvedText("", "", LogUtils2)
                (target as EditWordDialog).safeDismiss()
            }
            4 -> (target as FreeSpaceDriveDialog).apply {
                safeDismiss()
                EventLogger2.logEvent(
                    context,
                    StringLookup.StringDecoder.decode("", ""),
                    StringLookup.StringDecoder.decode("", "")
                )
                // The extra tracking call runs only while DriveWorker reports it is running, and
                // callback() runs in both cases.
                if (DriveWorker.isRunning) {
                    SettingsKeyGroup.INSTANCE.track(StringLookup.StringDecoder.decode("", ""))
                }
                callback()
            }
            3 -> {
                (target as DiscardVoiceChangeDialog).safeDismiss()
            }
            2 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Same 500 ms gate as kind 14, sharing one timestamp.
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    (target as DeleteRestoreDialogFragment).apply {
                        safeDismiss()
                        onConfirm(false)
                    }
                }
            }
            1 -> (target as CompressLoadingDialog).apply {
                // onDestroyAction() runs first. closeDialog() is then called only if the dialog is
                // still showing.
                onDestroyAction()
                AnalyticsEvents.logEvent(AnalyticsEvents.o1508_enable_auto_backup_p)
                if (isDialogShowing()) {
                    closeDialog()
                }
            }
            0 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Same shared 500 ms gate. An accepted click reports false to onResult.
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    (target as CommonDialog2).apply {
                        safeDismiss()
                        onResult(false)
                    }
                }
            }
            else -> RecorderUtils.showToast((target as ToastFragment).getString(2131886849), 0, 0, 26, false, false)
        }
    }
}
