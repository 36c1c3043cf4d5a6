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
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeEvent
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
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

/**
 * Shared click listener; [kind] selects the action performed on [target]. The InMobi, myTarget, Pangle and material
 * date-picker lambdas R8 merged in had no project caller; the older click handlers of screens that now handle them
 * inline (compress, merge, subscribe type, auto-record mode, feedback, add tag, bluetooth, discard noise reduction,
 * bgm tutorial) are dropped with them.
 */
class ViewClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val group = target as ViewGroup
                val context = group.context
                val s = StringLookup.decode("", "")
                val s1 = StringLookup.decode("", "")
                EventLogger2.log(context, s, StringFormatter.format(arrayOf<Any>(), 1, s1, "", ""))
                SettingsActivity.start(group.context, 6, false)
            }
            1 -> (target as QaClickAction).invoke()
            2 -> {
                val dialog = target as SubscribeRetainDialog
                dialog.dismissDialog(false, false)
                dialog.listener?.onCancel()
            }
            4 -> RecorderUtils.onCloseClick(target as DiscountSubscribeActivity)
            6 -> {
                val activity = target as RecordSaveActivity
                val audio = activity.record
                if (audio != null) {
                    PlayActivity.start(activity, audio, true, activity.binding.playerProgressbar.progress.toLong())
                }
                AppLog.log(AppLog.SAVE_PLAY)
                activity.finish()
            }
            12 -> (target as () -> Unit).invoke()
            18 -> {
                LabelKey.instance.log(StringLookup.decode("", ""))
                (target as RecordMoreDialog).dismissDialog()
            }
            19 -> {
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
            21 -> (target as SdCardStatusDialog).dismissDialog()
            22 -> {
                ShortMessages.log(ShortMessages.INTERNAL_AUDIO_HINT_CLOSE)
                (target as HintInternalAudioDialog).dismissDialog()
            }
            23 -> {
                val dialog = target as HintBoostVolumeDialog
                val context = dialog.binding?.root?.context
                if (context != null) {
                    ErrorLogger.log(ErrorLogger.BOOST_VOLUME_SETTINGS)
                    HintAudioGainManager.onOpenSettings()
                    SettingsActivity.start(context, 11, false)
                }
                dialog.resetOnDismiss = false
                dialog.dismissDialog()
            }
            24 -> {
                val dialog = target as RequestRateDialog
                dialog.dismissDialog()
                dialog.onRate(true)
                EventLogger2.log(dialog.context, StringLookup.decode("", ""), StringLookup.decode("", ""))
            }
            26 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.report("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    val dialog = target as SaveRecordDialog
                    val binding = dialog.binding
                    if (binding != null) {
                        val nameEdit = binding.edtSaveTitle
                        val name = nameEdit.text.toString().trim()
                            .replace("\r\n", "")
                            .replace("\r", "")
                            .replace("\t", "")
                            .replace("\n", " ")
                        val input = dialog.binding?.edtSaveTitle?.text?.toString()?.trim()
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
                            dialog.binding?.tvTitleWarning?.text = ""
                            dialog.binding?.ivLoading?.visibility = View.VISIBLE
                            dialog.binding?.ivLoading?.playAnimation()
                            BackgroundExecutors.executor.execute(ActionRunnable(dialog, name, binding, 8))
                            return
                        }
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
                Settings2.sortOption = index
                dialog.onSortChanged.invoke(index)
            }
            28 -> {
                (target as TileDescriptionDialog).dismissDialog()
                SecondaryStringKey.instance.log(StringLookup.decode("", ""))
            }
            else -> {
                val popup = target as ChangeLocationPopup
                ChangeLocationPopup.changed = true
                popup.dismiss()
                popup.callback.invoke(true)
            }
        }
    }
}
