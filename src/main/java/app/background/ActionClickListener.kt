/*
 * Routes clicks for many dialogs, popups and settings screens through one View.OnClickListener.
 * The integer action picks a branch, and target is cast to the type that branch expects, so a
 * mismatched pair fails with ClassCastException only when the view is clicked. Actions 1, 4, 7, 13
 * and 16 share the timestamp in ClickGate.lastClickTime, so a click accepted in any of them also
 * blocks the others for 500 ms. Most branches close their dialog before invoking its callback,
 * while action 13 calls back first. Any action outside 0 to 25 falls into the last branch, which
 * builds a title input dialog on an UpgradeFragment.
 */
package app.background

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.adapter.DispatchAdapter
import app.autorecord.AutoRecordPermissionHelper
import click.ClickGate
import app.dialog.AudioInternalGuideDialog
import app.dialog.ChangeLocationDialog
import app.dialog.ChooseTagDialog
import app.dialog.SdCardStatusDialog
import app.dialog.CommonDialog
import app.dialog.CompressGuideDialog
import app.dialog.FileLostDialog
import app.dialog.ForciblyPauseDialog
import app.dialog.FreeSpaceDialog
import app.dialog.ImportMethodDialog
import app.dialog.InputDialogFragment
import app.dialog.KeepLiveDialog
import app.dialog.QuitAdDialog
import app.dialog.ReachMaxTimeDialog
import app.dialog.ReachMaxTimeDialog2
import app.dialog.SaveFormatDialogFragment
import app.dialog.ShareDialog
import app.dialog.ShareLinkSignInDialog
import app.tasks.SwitchFunction1B
import listeners.ClickAction
import app.drive.task.NetworkStateReceiver
import app.popup.DeleteMarkPopup
import app.popup.HomePopup
import app.popup.PlayGuidePopup
import prefs.PrefKeys
import app.support2.ReminderNotifier
import ad.settings.DevNotificationFragment
import settings.DialogActionListener as DialogDismissListener
import ad.settings.FoundationFragment
import settings.InputCommitListener
import ad.settings.ToastFragment
import ad.settings.UpgradeFragment
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.DebugLog
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LogTag
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey
import voicerecorder.audiorecorder.voice.util.ToastMessages2

/**
 * Gives the action 9 branch the dialog's type, which decides the logging call that branch makes.
 */
private fun FreeSpaceDialog.getType() = type

/**
 * Holds target as Any and casts it in each branch, so the target stays reachable for as long as a
 * view keeps this listener attached.
 */
class ActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is never read; only action and target decide what happens.
     */
    override fun onClick(clickedView: View) {
        when (action) {
            0 -> {
                // SdCardStatusDialog wires action 0 to its OK button: the confirm message is
                // logged first, then the dialog closes.
                ToastMessages2.showMessage(ToastMessages2.sdCardConfirmClick)
                (target as SdCardStatusDialog).dismissDialog()
            }
            1 -> {
                // Ignore clicks that follow the previous one within 500 ms
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Rejected clicks do not move the timestamp, so the gate measures from the last
                // accepted click. With the mark at 10,000 ms, a click at 10,300 is reported and
                // dropped, and a click at 10,600 passes and becomes the new mark.
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.report("", "", LogTag.DEFAULT)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val fragment = target as ChangeLocationDialog
                    // Closes the dialog before its selection handler runs.
                    fragment.dismissDialog()
                    fragment.onSelected()
                }
            }
            2 -> {
                TertiaryStringKey.instance.log(StringDecoder.decode("", ""))
                val fragment = target as SaveFormatDialogFragment
                fragment.hideDialog(false, false)
            }
            3 -> {
                val fragment = target as ChooseTagDialog
                fragment.closeDialog()
            }
            4 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.report("", "", LogTag.DEFAULT)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val fragment = target as CommonDialog
                    // confirmed is already true while the dialog closes, and onConfirm is then
                    // called with false.
                    fragment.confirmed = true
                    fragment.dismissDialog()
                    fragment.onConfirm.invoke(false)
                }
            }
            5 -> {
                val fragment = target as CompressGuideDialog
                fragment.closeDialog()
            }
            6 -> {
                val fragment = target as InputDialogFragment
                // Hides the dialog first, then parses the trimmed text: " 15 " yields 15. Blank,
                // non-numeric or out-of-range input throws NumberFormatException, which is
                // printed, and onTextChanged is not called.
                fragment.hideDialog(false, false)
                val number = fragment.inputEditText.text.toString().trim()
                try {
                    fragment.onTextChanged(number.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.report("", "", LogTag.DEFAULT)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val fragment = target as FileLostDialog
                    fragment.closeDialog()
                }
            }
            8 -> {
                val fragment = target as ForciblyPauseDialog
                fragment.dismissDialog()
                fragment.callback(false, 0L, "")
            }
            9 -> {
                val fragment = target as FreeSpaceDialog
                // Only the first display closes here; otherwise the dialog stays open while the
                // activity below is launched.
                if (fragment.firstShow) {
                    fragment.dismissDialog()
                }
                // Types 1 and 2 log separate EventLogger2 events, 4 and 5 go to LabelKey, and 6
                // and 7 go to TertiaryStringKey. Types 8, 9 and 10 each go to their own helper,
                // and any other type, such as 3, logs nothing.
                if (fragment.getType() == 1) {
                    EventLogger2.logEvent(
                        App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else if (fragment.getType() == 2) {
                    EventLogger2.logEvent(
                        App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else if (fragment.getType() != 4 && fragment.getType() != 5) {
                    if (fragment.getType() != 6 && fragment.getType() != 7) {
                        if (fragment.getType() == 8) {
                            AnalyticsEvents.log(AnalyticsEvents.freeSpaceClick)
                        } else if (fragment.getType() == 9) {
                            ShortMessages.log(ShortMessages.freeSpaceClick)
                        } else if (fragment.getType() == 10) {
                            ToastMessages2.showMessage(ToastMessages2.freeSpaceClick)
                        }
                    } else {
                        TertiaryStringKey.instance.log(StringDecoder.decode("", ""))
                    }
                } else {
                    LabelKey.instance.log(StringDecoder.decode("", ""))
                }

                // The mode is marked before the activity starts. Any exception is swallowed,
                // including the case where no activity resolves the intent, and an exception
                // thrown by markModeSelected also skips the launch.
                try {
                    AutoRecordPermissionHelper.markModeSelected()
                    val intent = Intent(StringDecoder.decode("", ""))
                    fragment.startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
            10 -> {
                AppLogger.logInfo(AppLogger.textB)
                val fragment = target as ImportMethodDialog
                // accepted is set before the dialog closes, and the callback receives true
                // afterwards.
                fragment.accepted = true
                fragment.dismissDialog()
                fragment.callback(true)
            }
            11 -> {
                val fragment = target as AudioInternalGuideDialog
                // The event needs a context, so it is skipped once the dialog is detached, but the
                // dialog is still dismissed.
                fragment.context?.let {
                    EventLogger2.logEvent(it, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                fragment.dismissDialog()
            }
            12 -> {
                val fragment = target as KeepLiveDialog
                fragment.dismissDialog()
            }
            13 -> {
                val fragment = target as QuitAdDialog
                // A detached dialog ignores the click entirely, without reading or updating the
                // shared click timestamp.
                if (fragment.context != null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                        DispatchAdapter.report("", "", LogTag.DEFAULT)
                    } else {
                        ClickGate.lastClickTime = elapsedRealtime
                        // The result is delivered before the dialog closes, the reverse of the
                        // order most branches here use.
                        fragment.resultCallback(true)
                        fragment.closeDialog()
                    }
                }
            }
            14 -> {
                val fragment = target as ReachMaxTimeDialog2
                fragment.dismissDialog()
            }
            15 -> {
                // The shared flag is cleared before the cast, so it is reset even if target has
                // the wrong type.
                ShareDialog.initialized = false
                val fragment = target as ShareDialog
                fragment.dismissDialog()
            }
            16 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.report("", "", LogTag.DEFAULT)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val fragment = target as ShareLinkSignInDialog
                    fragment.dismissDialog()
                }
            }
            17 -> {
                val fragment = target as ReachMaxTimeDialog
                fragment.dismissDialog()
            }
            18 -> {
                DefaultStringKey2.INSTANCE.log(StringDecoder.decode("", ""))
                val popup = target as DeleteMarkPopup
                // The listener receives true before the popup closes.
                popup.listener(true)
                popup.dismiss()
            }
            19 -> {
                val popup = target as HomePopup
                popup.dismiss()
                DebugLog.logMessage(DebugLog.messageE)
                // An extra message is logged when the network is not ready, but the callback
                // receives 1 in both cases.
                if (!NetworkStateReceiver.isNetworkReady()) {
                    DebugLog.logMessage(DebugLog.messageF)
                }
                popup.callback.invoke(1)
            }
            20 -> {
                (target as PlayGuidePopup).dismiss()
            }
            // Lets a caller supply any ClickAction as target and have it run on click.
            21 -> {
                (target as ClickAction).invoke()
            }
            22 -> {
                val fragment = target as RestoreMultiChooseFragment
                fragment.forwardQueryToActivity("")
            }
            23 -> {
                // Integer division by 60,000 truncates: 5,400,000 gives "90" and 90,000 gives "1".
                val duration = (Settings2.maxRecordDuration / 60000).toString()
                val title = StringDecoder.decode("", "")
                // If action 6 later runs on this dialog, the trimmed and parsed number it reads is
                // what this callback receives.
                val callback = SwitchFunction1B(20) as (Int) -> Unit
                val dialog = InputDialogFragment()
                dialog.arguments = bundleOf(
                    StringDecoder.decode("", "") to duration,
                    StringDecoder.decode("", "") to title
                )
                dialog.onTextChanged = callback
                val fragment = target as FoundationFragment
                // The dialog is added to the host activity's support fragment manager rather than
                // to this fragment's own.
                dialog.show(fragment.hostActivity().supportFragmentManager, "")
            }
            24 -> {
                // Posts the notification using the settings fragment's host activity as its
                // context.
                ReminderNotifier.showNoTranscribeNotification((target as DevNotificationFragment).hostActivity())
            }
            25 -> {
                val fragment = target as ToastFragment
                // Shows the dayTrial3 string with the white notice icon, using the fixed numeric
                // and flag arguments passed here.
                RecorderUtils.showToast(
                    fragment.getString(R.string.dayTrial3), R.drawable.ic_notice_white, 0, 22, false, false
                )
            }
            else -> {
                // Every action outside 0 to 25 lands here, so target must then be an
                // UpgradeFragment.
                val fragment = target as UpgradeFragment
                val view = fragment.layoutInflater.inflate(R.layout.dialog_input, null)
                val editText = view.findViewById<EditText>(R.id.edt_save_title)
                val cancelView = view.findViewById<TextView>(R.id.btn_save_cancel)
                val okView = view.findViewById<TextView>(R.id.btn_save_commit)
                editText.hint = StringDecoder.decode("", "")
                // Prefills the field with the saved title preference, converted to text.
                editText.setText(Settings2.prefs.d(2, PrefKeys.saveTitleKey).toString())
                val dialog = AlertDialog.Builder(fragment.hostActivity(), R.style.loading_dialog).setView(view).create()
                dialog.show()
                val window: Window? = dialog.window
                // The size is changed after show(), once the window exists; a null window or null
                // attributes leaves the default size. Otherwise the dialog spans the screen width
                // and wraps its content height.
                if (window != null) {
                    val attributes = window.attributes
                    if (attributes != null) {
                        attributes.width = DeviceInfo.getScreenWidth(fragment.hostActivity())
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        val lwindow: Window? = dialog.window
                        lwindow?.attributes = attributes
                    }
                }
                StringDecoder.decode("", "")
                // Both buttons get code 2. Cancel only receives the dialog, while commit also
                // receives the text field and the fragment.
                cancelView.setOnClickListener(DialogDismissListener(dialog, 2))
                okView.setOnClickListener(InputCommitListener(editText, fragment, dialog, 2))
            }
        }
    }
}
