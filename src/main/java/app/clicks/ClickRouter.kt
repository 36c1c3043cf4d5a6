/*
 * Routes a tap to one of many unrelated responses: each instance holds a target object and an
 * integer action, and onClick casts the target to the type that action expects and acts on it.
 * Responses include logging analytics events, dismissing dialogs, invoking stored callbacks and
 * pushing values into view models or views. Actions 6, 11, 17, 20, 22 and 23 share one 500 ms
 * throttle through ClickThrottle.lastClickTime, so an accepted tap on any of them blocks the
 * others for that window. Nothing here checks that target and action match before casting.
 */
package app.clicks

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import ads.loader.AdUtils as CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.autorecord.ChooseAutoRecordModeDialog
import app.background.BgmTrimHintDialog
import app.callbacks2.ActionCallback2
import app.callbacks2.MergeSaveDialogJob
import app.callbacks2.QaClickAction
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity
import com.bytedance.sdk.openadsdk.common.fax
import com.inmobi.media.Xg
import com.inmobi.media.ce_2
import common.AppUtils
import app.dialog.AskUseBluetoothDialog
import app.dialog.CommonDialog2
import app.dialog.DeleteRestoreDialogFragment
import app.dialog.DetailDialogFragment
import app.dialog.DiscardVoiceChangeDialog
import app.dialog.EditWordDialog
import app.dialog.ForciblyPauseDialog
import app.dialog.FreeSpaceDialog
import app.dialog.ImportMethodDialog
import app.dialog.InputDialogFragment
import app.dialog.SaveFormatDialogFragment
import app.dialog.ScreenRecordPermissionDialog
import A2.StringFormats
import logging.DebugLog
import selection.SelectionCallback
import app.subscribe.SubscribeTypeChooseFragment
import app.subscription.BillingPeriod
import app.tasks.PageViewHolder
import click.ClickThrottle
import upgrade.UpgradeDialogFragment
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BgmAction
import voicerecorder.audiorecorder.voice.bgm.BgmState as BgmUiState
import voicerecorder.audiorecorder.voice.util.AutoRecordPrefs
import voicerecorder.audiorecorder.voice.util.BgmEvents
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.FastClickLog
import voicerecorder.audiorecorder.voice.util.MergeEvents
import voicerecorder.audiorecorder.voice.util.TaskEvents

class ClickRouter(
    val target: Any?,
    val action: Int
) : View.OnClickListener {
    /**
     * Only actions 8, 9, 13 and 14 pass the clicked view on; the other branches ignore it.
     */
    override fun onClick(view: View) {
        // Actions 0 through 28 have their own branches; any other value, negative ones included,
        // falls through to the else branch.
        when (action) {
            0 -> {
                val module = target as AudioModule
                val editText = module.editText
                // With no edit text attached the tap does nothing, and onTextCleared is skipped
                // too.
                if (editText != null) {
                    editText.text?.clear()
                    module.onTextCleared()
                }
            }
            1 -> {
                // The event is logged before the item's callback runs, so it is recorded even if
                // the callback throws.
                TaskEvents.log(TaskEvents.PAGE_ACTION)
                (target as PageViewHolder).item.onAction.invoke()
            }
            2 -> (target as ActionCallback2).invoke()
            3 -> {
                val group = target as ViewGroup
                val context = group.context
                val event = AppUtils.decode("", "")
                val format = AppUtils.decode("", "")
                EventTracker.track(context, event, StringFormats.format(arrayOf<Any?>(), 1, format, "", ""))
                SettingsActivity.start(group.context, 8, false)
            }
            4 -> (target as QaClickAction).invoke()
            5 -> {
                val layout = target as RateLayout
                // starValue is stored before onStarSelected runs, so the handler already finds 2
                // in the field.
                layout.starValue = 2
                layout.onStarSelected(2)
            }
            6 -> {
                // elapsedRealtime is monotonic and ignores wall-clock changes. Example: with
                // lastClickTime 10000, a tap at 10400 gives 400 < 500 and is dropped; a tap at
                // 10520 gives 520 and is accepted.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore taps within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime < 500L) {
                    DebugLog.log("", "", FastClickLog.INSTANCE)
                } else {
                    // Only accepted taps move the timestamp, so a burst of rejected taps does not
                    // stretch the window past 500 ms from the last accepted one.
                    ClickThrottle.lastClickTime = elapsedRealtime
                    val activity = target as MergeActivity
                    MergeEvents.log(MergeEvents.SAVE_CLICK)
                    // Starts MergeSaveDialogJob as a coroutine in the scope
                    // AppUtils.lifecycleScope returns for the activity; onClick returns without
                    // waiting for it.
                    CoroutineLauncher.asyncDeferredOptional(AppUtils.lifecycleScope(activity), null, null, MergeSaveDialogJob(activity, null) as suspend CoroutineScope.() -> Unit, 3)
                }
            }
            7 -> (target as SubscribeTypeChooseFragment).getViewModel().subscribe(BillingPeriod.YEARLY)
            8 -> Xg.d(target as Function1<*, *>, view)
            9 -> ce_2.a(target as ce_2, view)
            10 -> {
                // When p is null the tap is consumed with no effect.
                val listener = (target as com.my.target.n_2).p
                if (listener != null) {
                    (listener as com.my.target.A_2.b_2).a(1)
                }
            }
            11 -> {
                // Same shared timestamp as the other throttled actions: an accepted tap on action
                // 6, for example, makes this branch drop taps for the next 500 ms.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore taps within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime < 500L) {
                    DebugLog.log("", "", FastClickLog.INSTANCE)
                } else {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    val dialog = target as UpgradeDialogFragment
                    EventTracker.track(dialog.context, AppUtils.decode("", ""), AppUtils.decode("", ""))
                    dialog.dismiss()
                }
            }
            12 -> (target as ChooseAutoRecordModeDialog).modeFlow.value = AutoRecordPrefs.Mode.WhenReturnAnyPage
            13 -> TTWebsiteActivity.a(target as TTWebsiteActivity, view)
            14 -> fax.c(target as fax, view)
            15 -> {
                val activity = target as BackgroundSoundActivity
                // The logged event is picked from the state read before Toggle is dispatched, so
                // it reflects the state the tap started from.
                if ((activity.viewModel().currentState() as BgmUiState).isPlaying) {
                    BgmEvents.log(BgmEvents.BGM_ENABLED)
                } else {
                    BgmEvents.log(BgmEvents.BGM_DISABLED)
                }
                activity.viewModel().dispatch(BgmAction.Toggle)
            }
            16 -> (target as SelectionCallback).invoke(256000)
            17 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore taps within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime < 500L) {
                    DebugLog.log("", "", FastClickLog.INSTANCE)
                } else {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    BgmEvents.log(BgmEvents.TRIM_HINT_CONFIRM)
                    val dialog = target as BgmTrimHintDialog
                    // confirmed is set before dismissal, so it already holds true while the dialog
                    // is closing.
                    dialog.confirmed = true
                    // dismissAllowingStateLoss does not throw when the host has already saved its
                    // state, unlike dismiss.
                    dialog.dismissAllowingStateLoss()
                }
            }
            18 -> {
                val dialog = target as AskUseBluetoothDialog
                // The choice is stored before dismiss, so it is in place by the time the dialog
                // closes.
                dialog.selectedOption = 3
                dialog.dismiss()
            }
            19 -> (target as SaveFormatDialogFragment).setSelected(false)
            20 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore taps within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime < 500L) {
                    DebugLog.log("", "", FastClickLog.INSTANCE)
                } else {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    val dialog = target as CommonDialog2
                    // With autoDismiss false the dialog stays open, but onResult(true) runs either
                    // way.
                    if (dialog.autoDismiss) {
                        dialog.dismiss()
                    }
                    dialog.onResult.invoke(true)
                }
            }
            21 -> (target as InputDialogFragment).hideDialog(false, false)
            22 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore taps within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime < 500L) {
                    DebugLog.log("", "", FastClickLog.INSTANCE)
                } else {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    val dialog = target as DeleteRestoreDialogFragment
                    dialog.dismiss()
                    dialog.onConfirm.invoke(false)
                }
            }
            23 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore taps within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime < 500L) {
                    DebugLog.log("", "", FastClickLog.INSTANCE)
                } else {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    (target as DetailDialogFragment).dismiss()
                }
            }
            24 -> {
                val dialog = target as DiscardVoiceChangeDialog
                // Unlike actions 22 and 26, the callback runs before the dialog is dismissed.
                dialog.onDiscard.invoke()
                dialog.dismiss()
            }
            25 -> {
                val dialog = target as EditWordDialog
                dialog.dismiss()
                // Trims, deletes CRLF pairs, lone CRs and tabs, then turns each remaining LF into
                // a space. Example: "  a\r\nb\tc\nd " trims to "a\r\nb\tc\nd", then becomes
                // "ab\tc\nd", "abc\nd" and finally "abc d". Because trim runs first, no leading or
                // trailing LF survives to become a space.
                val text = dialog.getEditText().text.toString().trim()
                    .replace("\r\n", "").replace("\r", "").replace("\t", "").replace("\n", " ")
                // The callback gets the cleaned text, read from the edit text after the dialog was
                // dismissed.
                dialog.onTextChanged.invoke(text)
            }
            26 -> {
                val dialog = target as ForciblyPauseDialog
                dialog.dismiss()
                dialog.callback.invoke(true, null, null)
            }
            27 -> {
                (target as FreeSpaceDialog).dismiss()
                // Tracked with App.instance rather than the dialog's context, after the dialog has
                // been dismissed.
                EventTracker.track(App.instance, AppUtils.decode("", ""), AppUtils.decode("", ""))
            }
            28 -> (target as ImportMethodDialog).dismiss()
            else -> (target as ScreenRecordPermissionDialog).dismiss()
        }
    }
}
