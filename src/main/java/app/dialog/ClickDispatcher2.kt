/*
 * Routes clicks from many dialogs, popups, fragments and activities through one
 * View.OnClickListener, which chooses a handler by the integer kind and casts the target to the
 * type that handler expects. Most handlers dismiss their dialog or popup, then run the target's
 * callback and record an analytics event. Handlers 0, 4 and the fallback share
 * ClickGate.lastClickTime as a 500 ms debounce, so a fast click on one of them also blocks a click
 * on another. The target must match the kind chosen, or the cast throws ClassCastException.
 */
package app.dialog

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import click.ClickGate
import app.compress.FeatureGate
import format.StringFormatter
import app.dispatch.CallbackDispatcher2 as CallbackDispatcher
import app.adapter.ComponentFactory
import helper.LogHelper
import playlist.PlaylistView
import popup.GuidePopup
import app.popup.HomePopup as OptionPopup
import popup.TipPopup
import app.popup.DeleteMarkPopup
import app.support2.ReminderNotifier
import ad.settings.ConfigInputListener
import ad.settings.DevNotificationFragment
import settings.DialogActionListener
import ad.settings.FoundationFragment
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.DrawerEvents
import voicerecorder.audiorecorder.voice.util.ErrorLogger
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.HttpClient
import voicerecorder.audiorecorder.voice.util.PickerEvents
import voicerecorder.audiorecorder.voice.util.PopupEvents
import voicerecorder.audiorecorder.voice.util.PreferenceKeyGroup
import voicerecorder.audiorecorder.voice.util.SecondaryStringKey
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SettingsState
import voicerecorder.audiorecorder.voice.util.ShareEvents
import voicerecorder.audiorecorder.voice.util.ToastMessagesB
import voicerecorder.audiorecorder.voice.util.ViewUtils

/**
 * Each instance holds one target and one kind, and every click on the view runs the same handler
 * with that target; the clicked view is passed along, but only the multi-select handler reads it.
 */
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 0 to 27 map one to one; any other value, including negative ones, goes to the
        // audio picker option handler.
        when (kind) {
            0 -> ClickDispatchTargetCN(target, view)
            1 -> ClickDispatchCompressErrorDialog(target, view)
            2 -> ClickDispatchDeleteConfirmDialog(target, view)
            3 -> ClickDispatchSettings(target, view)
            4 -> ClickDispatchDrawerToggle(target, view)
            5 -> ClickDispatchBannerPlayerDialog(target, view)
            6 -> ClickDispatchImportMethodSmall(target, view)
            7 -> ClickDispatchPlayerGuideDialog(target, view)
            8 -> ClickDispatchKeepAliveDialog(target, view)
            9 -> ClickDispatchMergeLoadingDialog(target, view)
            10 -> ClickDispatchAdFailDialogDz(target, view)
            11 -> ClickDispatchLoadingDialog(target, view)
            12 -> ClickDispatchPurchaseFailDialog(target, view)
            13 -> ClickDispatchReachMaxTimeDialog2(target, view)
            14 -> ClickDispatchSdCardStatusDialog(target, view)
            15 -> ClickDispatchSaveRecordDialog(target, view)
            16 -> ClickDispatchShareLinkListDialog(target, view)
            17 -> ClickDispatchSortDialog(target, view)
            18 -> ClickDispatchTileDescriptionDialog(target, view)
            19 -> ClickDispatchReachTimeDialog(target, view)
            20 -> ClickDispatchRecycleViewBin(target, view)
            21 -> ClickDispatchExitConfirmDialog(target, view)
            22 -> ClickDispatchDrawerLeading(target, view)
            23 -> ClickDispatchBubbleGuide1(target, view)
            24 -> ClickDispatchCmdS(target, view)
            25 -> ClickDispatchMultiSelectB(target, view)
            26 -> ClickDispatchScreenIndex(target, view)
            27 -> ClickDispatchProDetailS(target, view)
            else -> ClickDispatchAudioPickerOption(target, view)
        }
    }
}

/**
 * Shows the auto-save notification through the fragment's host activity; the clicked view is not
 * used.
 */
private fun ClickDispatchProDetailS(target: Any, view: View) {
    val context = (target as DevNotificationFragment).hostActivity()
    ReminderNotifier.showAutoSaveNotification(context)
}

/**
 * Builds a title input dialog on the fragment's host activity, makes it screen-wide, and fills the
 * field with the current default save title.
 */
private fun ClickDispatchScreenIndex(target: Any, view: View) {
    val fragment = target as FoundationFragment
    val builder = AlertDialog.Builder(
        fragment.hostActivity(),
        R.style.loading_dialog
    )
    // Inflates with no parent, so the window size is set below instead of by a container.
    val inflate = fragment.layoutInflater.inflate(R.layout.dialog_input, null as ViewGroup?)
    val editText = inflate.findViewById<EditText>(R.id.edt_save_title)
    editText.hint = StringDecoder.decode("", "")
    val textView = inflate.findViewById<TextView>(R.id.btn_save_cancel)
    val textView2 = inflate.findViewById<TextView>(R.id.btn_save_commit)
    builder.setView(inflate)
    val create = builder.create()
    // The window attributes are changed after show(), so the width override applies to the window
    // now on screen.
    create.show()
    val window = create.window
    if (window != null) {
        val layoutParams = window.attributes
        if (layoutParams != null) {
            layoutParams.width = DeviceInfo.getScreenWidth(fragment.hostActivity())
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height fits the content while the
            // width spans the screen.
            layoutParams.height = -2
            create.window?.attributes = layoutParams
        }
    }
    editText.setText(Settings2.defaultSaveTitle)
    StringDecoder.decode("", "")
    // Cancel goes to DialogActionListener and commit goes to ConfigInputListener, both with mode
    // 1; only commit gets the EditText, so it can read what the user typed.
    textView.setOnClickListener(DialogActionListener(create, 1))
    textView2.setOnClickListener(ConfigInputListener(editText, create, 1))
}

/**
 * Tracks the click, resets ShareLinkListDialog.lastLinkTime to 0, then shows a new list dialog on
 * the playlist view's activity fragment manager.
 */
private fun ClickDispatchCmdS(target: Any, view: View) {
    AnalyticsEvents.tracker.track(StringDecoder.decode("", ""))
    ShareLinkListDialog.lastLinkTime = 0L
    val fragment = ShareLinkListDialog()
    val lineManager = (target as PlaylistView).activity
    val parentFragmentManager = lineManager.supportFragmentManager
    fragment.show(
        parentFragmentManager,
        ComponentFactory.buildTag(
            "",
            "",
            parentFragmentManager,
            "",
            ""
        )
    )
}

private fun ClickDispatchBubbleGuide1(target: Any, view: View) {
    (target as TipPopup).dismiss()
}

private fun ClickDispatchDrawerLeading(target: Any, view: View) {
    val popup = target as GuidePopup
    // The flag is set before dismiss(), so it is already true when the dismissal runs.
    popup.closedByUser = true
    popup.dismiss()
}

private fun ClickDispatchExitConfirmDialog(target: Any, view: View) {
    // The popup is dismissed and the event logged before the callback runs with option 2.
    val popup = target as OptionPopup
    popup.dismiss()
    PopupEvents.log(PopupEvents.secondOption)
    popup.callback.invoke(2)
}

private fun ClickDispatchRecycleViewBin(target: Any, view: View) {
    val popup = target as DeleteMarkPopup
    // Sends false to the listener before the popup closes.
    popup.listener.invoke(false)
    popup.dismiss()
}

/**
 * Dismisses first, then reports true to the callback.
 */
private fun ClickDispatchReachTimeDialog(target: Any, view: View) {
    ((target as ReachMaxTimeDialog)).dismissSafely()
    ((target as ReachMaxTimeDialog)).callback.invoke(true)
}

private fun ClickDispatchTileDescriptionDialog(target: Any, view: View) {
    ((target as TileDescriptionDialog)).dismissSafely()
    SecondaryStringKey.tracker.track(StringDecoder.decode("", ""))
}

private fun ClickDispatchSortDialog(target: Any, view: View) {
    ((target as SortDialog)).dismissSafely()
}

private fun ClickDispatchShareLinkListDialog(target: Any, view: View) {
    ((target as ShareLinkListDialog)).dismissSafely()
}

/**
 * Clears SettingsState.enabled before the dialog is dismissed.
 */
private fun ClickDispatchSaveRecordDialog(target: Any, view: View) {
    LogHelper.report("", "", ToastMessagesB.holder)
    SettingsState.enabled = false
    ((target as SaveRecordDialog)).dismissSafely()
}

private fun ClickDispatchSdCardStatusDialog(target: Any, view: View) {
    ((target as SdCardStatusDialog2)).dismissSafely()
}

/**
 * Dismisses, reports true through onResult, then logs the event with the application instance as
 * context.
 */
private fun ClickDispatchReachMaxTimeDialog2(target: Any, view: View) {
    ((target as ReachMaxTimeDialog2)).dismissSafely()
    ((target as ReachMaxTimeDialog2)).onResult.invoke(true)
    EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
}

private fun ClickDispatchPurchaseFailDialog(target: Any, view: View) {
    ((target as PurchaseFailDialog)).dismissSafely()
}

private fun ClickDispatchLoadingDialog(target: Any, view: View) {
    ((target as PermissionDialogFragment)).dismissSafely()
    ((target as PermissionDialogFragment)).callback.invoke(true)
}

private fun ClickDispatchAdFailDialogDz(target: Any, view: View) {
    ((target as AdConfig2)).dismissSafely()
}

/**
 * Does not dismiss the dialog itself; it logs the confirm event and passes the dialog to
 * onDismissCallback.
 */
private fun ClickDispatchMergeLoadingDialog(target: Any, view: View) {
    HttpClient.log(HttpClient.confirmEvent)
    val dialog = target as MergeLoadingDialog
    dialog.onDismissCallback.invoke(dialog)
}

/**
 * Records two events, first with the dialog's label and then one chosen by its state, before
 * running the callback.
 */
private fun ClickDispatchKeepAliveDialog(target: Any, view: View) {
    val worker = PreferenceKeyGroup.tracker
    worker.track(StringDecoder.decode("", ""), (target as KeepLiveDialog).label)
    // Any state from 2 to 6 uses the formatted event name; for example a state of 4 takes the
    // first branch, while 1 or 7 takes the plain one.
    val type = when ((target.state.value as Number).toInt()) {
        2, 3, 4, 5, 6 -> {
            StringFormatter.format(arrayOfNulls<Any>(0), 1, StringDecoder.decode("", ""), "", "")
        }
        else -> StringDecoder.decode("", "")
    }
    worker.track(type)
    target.callback.invoke()
}

private fun ClickDispatchPlayerGuideDialog(target: Any, view: View) {
    ((target as PlayerGuideDialog)).dismissSafely()
    // The event is logged only while the dialog has a context, but the callback runs either way.
    val context = target.context
    if (context != null) {
        EventLogger2.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    target.callback.invoke()
}

private fun ClickDispatchImportMethodSmall(target: Any, view: View) {
    AppLogger.log(AppLogger.cancelEvent)
    val dialog2 = target as ImportMethodDialog
    // accepted is set before dismissal, so it is already true when the dialog closes; the callback
    // then gets false.
    dialog2.accepted = true
    dialog2.dismissSafely()
    dialog2
        .callback
        .invoke(false)
}

private fun ClickDispatchBannerPlayerDialog(target: Any, view: View) {
    ((target as BannerConfig)).dismissSafely()
}

private fun ClickDispatchDrawerToggle(target: Any, view: View) {
    // The click is tracked before the debounce check, so it is counted even when the gate rejects
    // it.
    DrawerEvents.tracker.track(StringDecoder.decode("", ""))
    val currentTime = SystemClock.elapsedRealtime()
    // For example, with lastClickTime at 1000 ms, a click at 1400 ms (gap 400) is rejected, while
    // one at 1500 ms (gap 500) goes through.
    if (currentTime - ClickGate.lastClickTime < 500L) {
        LogHelper.report("", "", ToastMessagesB.holder)
        return
    }
    // The time is stored only for accepted clicks, so rejected clicks do not extend the 500 ms
    // window.
    ClickGate.lastClickTime = currentTime
    val dialog = target as PrimaryListSupplier
    dialog.closeDialog()
    dialog.onConfirm.invoke()
}

private fun ClickDispatchTargetCN(target: Any, view: View) {
    // Ignore a click that follows the previous one within 500 ms
    val currentTime = SystemClock.elapsedRealtime()
    if (currentTime - ClickGate.lastClickTime < 500L) {
        LogHelper.report("", "", ToastMessagesB.holder)
        return
    }
    ClickGate.lastClickTime = currentTime
    val dialog = (target as CommonDialog)
    // confirmed is always set and onConfirm always gets true, but the dialog closes only when it
    // is cancelable.
    dialog.confirmed = true
    if (dialog.cancelable) {
        dialog.dismissSafely()
    }
    dialog.onConfirm.invoke(true)
}

/**
 * Marks the dialog confirmed and closes it, then logs events that depend on the share option and
 * on the dialog's host context.
 */
private fun ClickDispatchCompressErrorDialog(target: Any, view: View) {
    val dialog = target as CompressGuideDialog
    dialog.confirmed = true
    dialog.closeDialog()
    val type = dialog.type
    when (type) {
        FeatureGate.ShareOption.SHARE -> {
            // Inside RecordSaveActivity only AppLog is used; from any other context
            // ExtendedKeyHolder is tracked, then ErrorLogger for MainActivity or DefaultStringKey2
            // for the rest.
            if (dialog.context is RecordSaveActivity) {
                AppLog.log(AppLog.shareEvent)
            } else {
                ExtendedKeyHolder.tracker.track(StringDecoder.decode("", ""))
                if (dialog.context is MainActivity) {
                    ErrorLogger.log(ErrorLogger.shareEvent)
                } else {
                    DefaultStringKey2.tracker.track(StringDecoder.decode("", ""))
                }
            }
        }
        FeatureGate.ShareOption.SHARE_LINK -> {
            if (dialog.context is RecordSaveActivity) {
                AppLog.log(AppLog.shareLinkEvent)
            } else {
                ExtendedKeyHolder.tracker.track(StringDecoder.decode("", ""))
                if (dialog.context is MainActivity) {
                    ErrorLogger.log(ErrorLogger.shareLinkEvent)
                } else {
                    DefaultStringKey2.tracker.track(StringDecoder.decode("", ""))
                }
            }
        }
        // BACKUP has no RecordSaveActivity branch and always tracks ExtendedKeyHolder first.
        FeatureGate.ShareOption.BACKUP -> {
            ExtendedKeyHolder.tracker.track(StringDecoder.decode("", ""))
            if (dialog.context is MainActivity) {
                ErrorLogger.log(ErrorLogger.backupEvent)
            } else {
                DefaultStringKey2.tracker.track(StringDecoder.decode("", ""))
            }
        }
    }
    // Logged after the when block whatever the share option was.
    ShareEvents.log(ShareEvents.optionClicked)
}

private fun ClickDispatchDeleteConfirmDialog(target: Any, x: View) {
    ((target as DeleteConfirmDialogFragment)).dismissSafely()
}

private fun ClickDispatchSettings(target: Any, view: View) {
    ((target as AppSettings)).dismissSafely()
}

private fun ClickDispatchMultiSelectB(target: Any, view: View) {
    // Toggles the button's own selection and copies the new state to every item, so one button
    // both selects all and clears all; for example, an unselected button becomes selected and sets
    // each item to selected.
    val isSelected = !view.isSelected
    view.isSelected = isSelected
    val adapter = (target as RestoreMultiChooseFragment).getAdapter()
    // The adapter is refreshed and the count updated only after all items have changed.
    for (item in adapter.data) {
        item.selected = isSelected
    }
    (target as RestoreMultiChooseFragment).getAdapter().notifyDataSetChanged()
    (target as RestoreMultiChooseFragment).updateSelectionCount()
}

/**
 * After the shared debounce, hides the search keyboard and opens the sort dialog with the
 * activity's current folderId.
 */
private fun ClickDispatchAudioPickerOption(target: Any, view: View) {
    val currentTime = SystemClock.elapsedRealtime()
    if (currentTime - ClickGate.lastClickTime < 500L) {
        LogHelper.report("", "", ToastMessagesB.holder)
        return
    }
    ClickGate.lastClickTime = currentTime
    PickerEvents.log(PickerEvents.optionClick)
    val activity = target as AudioPickerActivity
    val binding = activity.binding
    if (binding != null) {
        ViewUtils.hideKeyboard(binding.edtSearch)
    }
    val currentOption = activity.folderId
    // The dialog reports the chosen option through this dispatcher with kind 22; it must be usable
    // as (Int) -> Unit for the cast below.
    val listener = CallbackDispatcher(activity, 22)
    val dialog = SortDialog2()
    dialog.arguments = bundleOf(StringDecoder.decode("", "") to currentOption)
    dialog.onSortOptionSelected = listener as (Int) -> Unit
    val fragmentManager = activity.supportFragmentManager
    dialog.show(
        fragmentManager,
        ComponentFactory.buildTag(
            "",
            "",
            fragmentManager,
            "",
            ""
        )
    )
}
