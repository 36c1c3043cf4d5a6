/*
 * Routes clicks from many screens, dialogs and popups through one View.OnClickListener: the
 * constructor's kind picks a branch of onClick, and that branch casts target to the type it
 * expects and acts on it. Most branches dismiss a dialog and then pass its choice to a callback,
 * start an activity, or log analytics first. Kinds 3 and 26 share the static
 * ClickGate.lastClickTime, so a click on either one within 500 ms of an accepted click on either
 * one is dropped. A target whose type does not match its kind makes the cast in onClick throw.
 */
package app.feedback.click

import app.adapter.DispatchAdapter
import format.StringFormatter
import B6.StringLookup
import F2.ActionRunnable
import app.lambda.SubscribeRetainDialog
import app.layout.HintAudioGainManager
import app.callbacks2.QaClickAction
import app.settings.SettingHolder
import app.subscribe.SubscribeTypeChooseFragment
import app.subscription.BillingPeriod
import app.autorecord.ChooseAutoRecordModeDialog
import app.dialog.AddTagDialog
import app.dialog.BluetoothDisconnectedDialog
import app.dialog.DiscardNoiseReductionDialog
import app.dialog.DriveSingleChooseDialog
import app.dialog.FeedbackDialog
import app.dialog.HintBoostVolumeDialog
import app.dialog.HintInternalAudioDialog
import app.dialog.RecordMoreDialog
import app.dialog.RequestRateDialog
import app.dialog.SaveRecordDialog
import app.dialog.SdCardStatusDialog
import app.dialog.SortDialog
import app.dialog.TileDescriptionDialog
import app.popup.ChangeLocationPopup
import s2.ClickGate
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.common.fax
import com.google.android.material.datepicker.r_2
import com.inmobi.media.M3_2
import com.my.target.s0_2
import com.my.target.t_2
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeEvent
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.bgm.ShowFailUiCoroutine as BgmTutorialTask
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.ErrorLogger
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LogHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SecondaryStringKey
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShortMessages

/** Shared click listener; [kind] selects the action performed on [target]. */
class ViewClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view is passed on only by kinds 8, 9, 10 and 13; every other branch ignores it,
     * so a null view matters only for those four.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 uses the ViewGroup only for its context, which serves both the event log
                // and the SettingsActivity start with 6 and false.
                val group = target as ViewGroup
                val context = group.context
                val s = StringLookup.decode("", "")
                val s1 = StringLookup.decode("", "")
                EventLogger2.log(context, s, StringFormatter.format(arrayOf<Any>(), 1, s1, "", ""))
                SettingsActivity.start(group.context, 6, false)
            }
            1 -> (target as QaClickAction).invoke()
            2 -> {
                // The dialog is dismissed with both flags false before the listener hears
                // onCancel; with no listener set, the click only dismisses.
                val dialog = target as SubscribeRetainDialog
                dialog.dismissDialog(false, false)
                dialog.listener?.onCancel()
            }
            3 -> {
                // Debounce example: after an accepted click at 10000 ms, a click at 10300 ms gives
                // 300 < 500 and is only reported, while one at 10600 ms passes and becomes the new
                // reference. The timestamp moves only on accepted clicks, so rapid taps are
                // measured from the last accepted one.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.report("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val activity = target as CompressActivity
                    val audio = activity.viewModel.audioEntity
                    // With no audio entity nothing is logged or launched, but lastClickTime has
                    // already been updated.
                    if (audio != null) {
                        AnalyticsEvents.log(AnalyticsEvents.compressStart)
                        val formatType = audio.format
                        // Source formats other than 1, 2 and 3 log no source event.
                        when (formatType) {
                            1 -> AnalyticsEvents.log(AnalyticsEvents.compressSource, StringLookup.decode("", ""))
                            2 -> AnalyticsEvents.log(AnalyticsEvents.compressSource, StringLookup.decode("", ""))
                            3 -> AnalyticsEvents.log(AnalyticsEvents.compressSource, StringLookup.decode("", ""))
                        }
                        // Any selected quality id outside the four known ones is logged with the
                        // fallback label.
                        val quality = when (activity.selectedQuality) {
                            R.id.quality_high -> StringLookup.decode("", "")
                            R.id.quality_medium -> StringLookup.decode("", "")
                            R.id.quality_low -> StringLookup.decode("", "")
                            R.id.quality_whatsapp -> StringLookup.decode("", "")
                            else -> StringLookup.decode("", "")
                        }
                        // Every format other than format_m4a is logged with the second label.
                        val format = if (activity.selectedFormat == R.id.format_m4a) {
                            StringLookup.decode("", "")
                        } else {
                            StringLookup.decode("", "")
                        }
                        AnalyticsEvents.log(AnalyticsEvents.compressOptions, quality, format)
                        // The source format counts as the default target format.
                        val defaultFormat = if (formatType != 2) R.id.format_mp3 else R.id.format_m4a
                        // Example: a format 2 source with medium quality and m4a counts as
                        // default; the same source with medium and mp3 counts as custom.
                        if (activity.selectedQuality == R.id.quality_medium && activity.selectedFormat == defaultFormat) {
                            AnalyticsEvents.log(AnalyticsEvents.compressDefault)
                        } else {
                            AnalyticsEvents.log(AnalyticsEvents.compressCustom)
                        }
                        // The size buckets share their end values, and when takes the first match,
                        // so 5242880 bytes lands in size1To5M. Sizes under 1048576 or over
                        // 10737418240 bytes log no bucket.
                        when (audio.size) {
                            in 1048576L..5242880L -> LogHelper.log(LogHelper.size1To5M)
                            in 5242880L..10485760L -> LogHelper.log(LogHelper.size5To10M)
                            in 10485760L..20971520L -> LogHelper.log(LogHelper.size10To20M)
                            in 20971520L..31457280L -> LogHelper.log(LogHelper.size20To30M)
                            in 31457280L..52428800L -> LogHelper.log(LogHelper.size30To50M)
                            in 52428800L..73400320L -> LogHelper.log(LogHelper.size50To70M)
                            in 73400320L..104857600L -> LogHelper.log(LogHelper.size70To100M)
                            in 104857600L..157286400L -> LogHelper.log(LogHelper.size100To150M)
                            in 157286400L..209715200L -> LogHelper.log(LogHelper.size150To200M)
                            in 209715200L..314572800L -> LogHelper.log(LogHelper.size200To300M)
                            in 314572800L..524288000L -> LogHelper.log(LogHelper.size300To500M)
                            in 524288000L..734003200L -> LogHelper.log(LogHelper.size500To700M)
                            in 734003200L..1073741824L -> LogHelper.log(LogHelper.size700MTo1G)
                            in 1073741824L..2147483648L -> LogHelper.log(LogHelper.size1To2G)
                            in 2147483648L..4294967296L -> LogHelper.log(LogHelper.size2To4G)
                            in 4294967296L..6442450944L -> LogHelper.log(LogHelper.size4To6G)
                            in 6442450944L..8589934592L -> LogHelper.log(LogHelper.size6To8G)
                            in 8589934592L..10737418240L -> LogHelper.log(LogHelper.size8To10G)
                        }
                        // Compression starts only after all analytics are sent, as CompressTask in
                        // the coroutine scope that StringLookup.scopeOf gives for the activity.
                        StringLookup.scopeOf(activity).launch(block = CompressActivity.CompressTask(audio, activity, null))
                    }
                }
            }
            4 -> RecorderUtils.onCloseClick(target as DiscountSubscribeActivity)
            5 -> {
                // The merge click is logged before ResumeEvent reaches the view model.
                ShortMessages.log(ShortMessages.MERGE_CLICK)
                (target as MergeActivity).viewModel.handleEvent(MergeEvent.ResumeEvent)
            }
            6 -> {
                val activity = target as RecordSaveActivity
                // Playback opens only when a record exists, starting from the progress bar's
                // current value as a Long; the save screen logs and finishes either way.
                val audio = activity.record
                if (audio != null) {
                    PlayActivity.start(activity, audio, true, activity.binding.playerProgressbar.progress.toLong())
                }
                AppLog.log(AppLog.SAVE_PLAY)
                activity.finish()
            }
            // This button always subscribes with the monthly billing period.
            7 -> (target as SubscribeTypeChooseFragment).getViewModel().subscribe(BillingPeriod.MONTHLY)
            // Kinds 8, 9, 10 and 13 only hand the clicked view to the target; kinds 9 and 10
            // differ in the field they call through and in the first argument, 2 or 1.
            8 -> M3_2.a(target as M3_2, view)
            9 -> (target as t_2).e.a(2, view)
            10 -> (target as s0_2).g.a(1, view)
            11 -> {
                // The dialog closes first; the current modeFlow value is dispatched as a
                // SettingHolder only if the dialog's activity is a SettingsActivity, otherwise the
                // choice is dropped.
                val dialog = target as ChooseAutoRecordModeDialog
                dialog.dismissDialog()
                val viewModel = (dialog.activity as? SettingsActivity)?.settingsViewModel()
                viewModel?.dispatch(SettingHolder(dialog.modeFlow.value))
            }
            // Kind 12 accepts any no-argument lambda as target and invokes it directly.
            12 -> (target as () -> Unit).invoke()
            13 -> fax.f(target as fax, view)
            14 -> {
                val dialog = target as r_2
                dialog.Q.isEnabled = dialog.l().Q0()
                dialog.O_3.toggle()
                // D flips so that 1 becomes 0 and any other value becomes 1; p and o run only
                // after O_3 is toggled and D is updated.
                dialog.D = if (dialog.D == 1) 0 else 1
                dialog.p(dialog.O_3)
                dialog.o()
            }
            // The tutorial task is launched with 2 in the page owner's lifecycleScope, so it is
            // cancelled when that owner's lifecycle is destroyed.
            15 -> (target as BackgroundSoundTutorialActivity.TutorialPage).owner.lifecycleScope
                .launch(block = BgmTutorialTask(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            17 -> {
                // The confirm callback runs only after the dialog has been dismissed.
                val dialog = target as AddTagDialog
                dialog.dismissDialog()
                dialog.onConfirm.invoke()
            }
            18 -> {
                // The label event is logged before the dialog closes.
                LabelKey.instance.log(StringLookup.decode("", ""))
                (target as RecordMoreDialog).dismissDialog()
            }
            19 -> {
                // The dialog closes in every case; onItemSelected gets the entry at selectedIndex
                // only when the item list exists and that entry is not null.
                val dialog = target as DriveSingleChooseDialog
                dialog.dismissDialog()
                val items = dialog.items
                if (items != null) {
                    val item = items[dialog.selectedIndex]
                    if (item != null) {
                        dialog.onItemSelected.invoke(item)
                    }
                }
            }
            20 -> (target as BluetoothDisconnectedDialog).closeDialog()
            21 -> (target as SdCardStatusDialog).dismissDialog()
            22 -> {
                // The close event is logged before the hint dialog is dismissed.
                ShortMessages.log(ShortMessages.INTERNAL_AUDIO_HINT_CLOSE)
                (target as HintInternalAudioDialog).dismissDialog()
            }
            23 -> {
                val dialog = target as HintBoostVolumeDialog
                // Settings open with 11 only when the binding's root context is reachable; the
                // flag reset and dismissal below happen regardless.
                val context = dialog.binding?.root?.context
                if (context != null) {
                    ErrorLogger.log(ErrorLogger.BOOST_VOLUME_SETTINGS)
                    HintAudioGainManager.onOpenSettings()
                    SettingsActivity.start(context, 11, false)
                }
                // The flag is cleared before dismissDialog, so any code that runs during dismissal
                // already sees false.
                dialog.resetOnDismiss = false
                dialog.dismissDialog()
            }
            24 -> {
                val dialog = target as RequestRateDialog
                // Order is dismiss, then onRate(true), then the event log using the dialog's
                // context.
                dialog.dismissDialog()
                dialog.onRate(true)
                EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
            }
            25 -> {
                val dialog = target as DiscardNoiseReductionDialog
                // The discard is confirmed through onResult(true) only after the dialog is
                // dismissed.
                dialog.dismissDialog()
                dialog.onResult.invoke(true)
            }
            26 -> {
                // This branch uses the same 500 ms gate and shared timestamp as kind 3, so a
                // recent compress click also blocks a save.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.report("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val dialog = target as SaveRecordDialog
                    val binding = dialog.binding
                    // Without a binding no validation or feedback happens, though the click was
                    // already counted by the gate.
                    if (binding != null) {
                        val nameEdit = binding.edtSaveTitle
                        // Cleanup example: "a\r\nb" becomes "ab" and "a\nb" becomes "a b";
                        // carriage returns and tabs are removed and line feeds become spaces.
                        val name = nameEdit.text.toString().trim()
                            .replace("\r\n", "")
                            .replace("\r", "")
                            .replace("\t", "")
                            .replace("\n", " ")
                        val input = dialog.binding?.edtSaveTitle?.text?.toString()?.trim()
                        // The trimmed text is accepted only if it does not start with one string,
                        // contains none of nine others, and has no surrogate code unit, which
                        // excludes characters outside the Basic Multilingual Plane such as many
                        // emoji.
                        if (input != null && !input.startsWith(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && !input.contains(StringLookup.decode("", ""))
                            && input.none { Character.getType(it) == Character.SURROGATE.toInt() }
                        ) {
                            // On acceptance the warning is cleared, the loading animation starts,
                            // and ActionRunnable with mode 8 runs on the background executor; the
                            // return keeps the error path below from running.
                            dialog.binding?.tvTitleWarning?.text = ""
                            dialog.binding?.ivLoading?.visibility = View.VISIBLE
                            dialog.binding?.ivLoading?.playAnimation()
                            BackgroundExecutors.executor.execute(ActionRunnable(dialog, name, binding, 8))
                            return
                        }
                        // The error path logs the raw text and shows the warning shifted 10 dp
                        // left. A high-bounce spring then pulls its translation back to 0, which
                        // makes the text shake.
                        LogUtils2.log("SaveRecordDialog invalid name: " + nameEdit.text)
                        StringLookup.decode("", "")
                        val errorView = binding.tvTitleWarning
                        errorView.visibility = View.VISIBLE
                        errorView.translationX = DeviceInfo.dpToPx(-10).toFloat()
                        errorView.text = dialog.getString(2131887317)
                        val spring = androidx.dynamicanimation.animation.SpringForce()
                        spring.finalPosition = 0f
                        spring.dampingRatio = androidx.dynamicanimation.animation.SpringForce.DAMPING_RATIO_HIGH_BOUNCY
                        val animation = androidx.dynamicanimation.animation.SpringAnimation(errorView, androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_X)
                        animation.spring = spring
                        animation.start()
                    }
                }
            }
            27 -> {
                val dialog = target as SortDialog
                dialog.dismissDialog()
                // Radio pairs map to indexes in the order checked: time newer 0, time older 1,
                // name newer 2, name older 3, size 6 and 7, duration 4 and 5. Any other
                // combination gives 0 and logs nothing.
                val index = if (dialog.binding.rbTime.isChecked && dialog.binding.rbNewer.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    0
                } else if (dialog.binding.rbTime.isChecked && dialog.binding.rbOlder.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    1
                } else if (dialog.binding.rbName.isChecked && dialog.binding.rbNewer.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    2
                } else if (dialog.binding.rbName.isChecked && dialog.binding.rbOlder.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    3
                } else if (dialog.binding.rbSize.isChecked && dialog.binding.rbNewer.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    6
                } else if (dialog.binding.rbSize.isChecked && dialog.binding.rbOlder.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    7
                } else if (dialog.binding.rbDuration.isChecked && dialog.binding.rbNewer.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    4
                } else if (dialog.binding.rbDuration.isChecked && dialog.binding.rbOlder.isChecked) {
                    EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
                    5
                } else {
                    0
                }
                // The index is stored in Settings2.sortOption before onSortChanged receives the
                // same value.
                Settings2.sortOption = index
                dialog.onSortChanged.invoke(index)
            }
            28 -> {
                (target as TileDescriptionDialog).dismissDialog()
                // The tile event is logged after the dialog has closed.
                SecondaryStringKey.instance.log(StringLookup.decode("", ""))
            }
            else -> {
                // Every kind without its own branch above lands here and is cast to
                // ChangeLocationPopup. The static changed flag is set before dismissal, and the
                // callback then receives true.
                val popup = target as ChangeLocationPopup
                ChangeLocationPopup.changed = true
                popup.dismiss()
                popup.callback.invoke(true)
            }
        }
    }
}
