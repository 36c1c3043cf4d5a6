/*
 * Routes clicks from many views through one listener class. Each instance pairs a target object
 * with an integer action. onClick switches on that action, casts the target to the type that
 * branch expects and calls into it. The caller must build each instance with a target whose
 * runtime type matches its action, or the cast throws ClassCastException at click time. Any action
 * outside 0 to 28 falls to the last branch, which expects a BgmSaveFailedDialog. Actions 7, 13 and
 * 21 share the process-wide ClickGate.lastClickTime, so a tap accepted in one of them suppresses
 * taps in the other two for the next 500 ms.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.autorecord.ChooseAutoRecordModeDialog
import app.callbacks2.ActionCallback2
import app.callbacks2.RecordSaveAction
import talbetix.LowTalbeTixController
import app.rename.DispatchFunction1
import app.rename.RenameRecordDialog
import app.subscribe.BillingFlags
import app.subscribe.SubscribeTypeChooseFragment
import app.subscription.BillingPeriod
import app.tasks.PageViewHolder
import app.update.UpdateManagerHelper
import codec.StringDecoder
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.common.fax
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.Xg
import com.inmobi.media.ce_2
import effects.EffectStore
import formats.TextFormat
import app.adapter.DispatchAdapter
import intents.SettingsItemClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playlist.search.SearchAudioEntityFragment
import throttle.ClickGate
import upgrade.UpgradeDialogFragment
import upgrade.UpgradeDialogFragment.UpgradeResultListener
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.FeedbackActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.bgm.BgmSaveFailedDialog
import voicerecorder.audiorecorder.voice.bgm.BgmState
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil
import voicerecorder.audiorecorder.voice.util.BgmEventLogger
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.HomeEvents
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SettingKeyFive
import voicerecorder.audiorecorder.voice.util.SettingKeyTwo
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey
import java.io.File

/**
 * Click listener shared by many views: [action] selects the handler and [target] is the object it works on.
 */
class ClickDispatcher(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * UNCHECKED_CAST is suppressed for action 15, which casts target to a function type whose
     * parameter type cannot be checked at runtime. The view argument is read only by actions 15,
     * 16, 18, 19 and 24.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (action) {

            0 -> {
                (target as PlayActivity).onPlayClick(true)
            }

            1 -> {
                (target as PageViewHolder)
                    .presenter.onAction()
            }

            2 -> {
                // The search field loses focus before the search UI is hidden. Hiding is skipped
                // when the fragment's activity is null or is not a MainActivity.
                val fragment = target as SearchAudioEntityFragment
                fragment.getBinding().edtSearchSearch.clearFocus()
                AppLogger.log(AppLogger.searchCancel)
                val act = fragment.activity
                if (act is MainActivity) {
                    act.setSearchVisible(false)
                }
            }

            // Action 3 logs an event through the parent view's context first, then opens
            // SettingsActivity with 4 and false.
            3 -> {
                val parent = target as ViewGroup
                val context = parent.context
                val event = StringDecoder.decode("", "")
                val format = StringDecoder.decode("", "")
                EventLogger2.logEvent(
                    context,
                    event,
                    TextFormat.format(arrayOf<Any?>(), 1, format, "", "")
                )
                SettingsActivity.launch(parent.context, 4, false)
            }

            4 -> {
                // Actions 4 and 5 only invoke the callback object, so any work they do lives in
                // the target.
                val fn = target as ActionCallback2
                fn.invoke()
            }
            5 -> {
                val fn = target as VoidAction
                fn.invoke()
            }

            6 -> {
                val dlg = target as BottomSheetDialog
                dlg.dismiss()
            }

            7 -> {
                val dialog = target as RenameRecordDialog
                // The whole save path is skipped while the loading indicator is visible, which is
                // the state set below once a save starts, so a second tap cannot start another
                // save. A null binding also passes this check because null is not VISIBLE. It then
                // yields an empty name and a null text, which lands in the rejection branch, where
                // the null warning view does nothing.
                if (dialog.binding?.ivLoading?.visibility != View.VISIBLE) {
                    val nowMs = SystemClock.elapsedRealtime()
                    // Ignore clicks that follow the previous one within 500 ms.
                    if (nowMs - ClickGate.lastClickTime < 500L) {
                        // A throttled tap only calls DispatchAdapter.copyResolvedText and leaves
                        // the dialog unchanged.
                        DispatchAdapter.copyResolvedText("", "", LogUtils2)
                    } else {
                        // The timestamp is stored before validation, so a tap rejected for an
                        // invalid name still opens a new 500 ms window.
                        ClickGate.lastClickTime = nowMs
                        val vm = dialog.viewModel
                        // The name is trimmed, then CR/LF pairs, lone CRs and tabs are dropped and
                        // remaining LFs become spaces. For example, "a\tb\r\nc\nd" becomes "abc
                        // d". vm.name is set even when the checks below reject the text.
                        val rawName = dialog.binding?.edtSaveTitle
                            ?.text?.toString()
                            ?.trim()
                            ?.let { it.replace("\r\n", "").replace("\r", "").replace("\t", "").replace("\n", " ") }
                            ?: ""
                        vm.name = rawName

                        // Validation re-reads the trimmed raw text rather than rawName, so the
                        // tabs and line breaks are still present when it is checked.
                        val currentText = dialog.binding?.edtSaveTitle
                            ?.text?.toString()
                            ?.trim()
                        // True for a null text, or for a text that starts with or contains any of
                        // the decoded strings. Every decode runs on each accepted tap.
                        val containsFs = currentText == null || currentText.startsWith(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", "")) || currentText.contains(StringDecoder.decode("", ""))
                        // Flags any UTF-16 surrogate char, so a name with a character outside the
                        // Basic Multilingual Plane, such as most emoji, is rejected.
                        val containsString = currentText != null && currentText.any { Character.getType(it) == Character.SURROGATE.toInt() }
                        // A save starts only when both checks pass. The button text is cleared,
                        // the loading indicator is shown and animated, and checkNameAndSave runs
                        // through viewModel.result on Dispatchers.IO. The visible indicator then
                        // blocks repeat taps through the check above.
                        if (!containsFs && !containsString) {
                            dialog.binding?.btnSaveCommit?.text = ""
                            dialog.binding?.ivLoading?.visibility = View.VISIBLE
                            dialog.binding?.ivLoading?.playAnimation()
                            dialog.viewModel.result.launch(Dispatchers.IO) {
                                dialog.checkNameAndSave()
                            }
                        } else {
                            val tvWarning = dialog.binding?.tvTitleWarning
                            tvWarning?.let { tv ->
                                tv.visibility = View.VISIBLE
                                // On rejection the warning is placed at DeviceInfo.dpToPx(-10) and
                                // sprung back to a translation of 0. The high-bounce,
                                // medium-stiffness spring makes it shake. Each rejected tap builds
                                // and starts a new animation.
                                tv.translationX = DeviceInfo.dpToPx(-10).toFloat()
                                tv.text = dialog.getString(R.string.file_name_invalid)
                                val shakePlan = androidx.dynamicanimation.animation.SpringForce(0f)
                                shakePlan.dampingRatio = androidx.dynamicanimation.animation.SpringForce.DAMPING_RATIO_HIGH_BOUNCY
                                shakePlan.stiffness = androidx.dynamicanimation.animation.SpringForce.STIFFNESS_MEDIUM
                                val animator = androidx.dynamicanimation.animation.SpringAnimation(tv, androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_X)
                                animator.spring = shakePlan
                                animator.start()
                            }
                        }
                    }
                }
            }

            8 -> {
                val rl = target as RateLayout
                // Action 8 selects three stars: both the star display and the selection callback
                // receive 3.
                rl.updateStars(3)
                rl.onStarSelected(3)
            }

            9 -> {
                val sub = target as DiscountSubscribeActivity
                // The extra event is tracked only when getSkuType() returns 6. The screen is
                // closed through onBackPressed in every case.
                if (sub.getSkuType() == 6) {
                    SettingKeyFive.tracker.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                sub.onBackPressed()
            }

            10 -> {
                val fb = target as QAActivity
                // Both paths log an event and open FeedbackActivity with an Int extra: 3 when
                // entryMode is 1, and 1 for any other mode.
                if (fb.entryMode == 1) {
                    EventLogger2.logEvent(fb, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    fb.startActivity(Intent(fb, FeedbackActivity::class.java).putExtra(StringDecoder.decode("", ""), 3))
                } else {
                    EventLogger2.logEvent(fb, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    fb.startActivity(Intent(fb, FeedbackActivity::class.java).putExtra(StringDecoder.decode("", ""), 1))
                }
            }

            11 -> {
                val act = target as SettingsActivity
                // Action 11 does not act directly; it hands SettingsItemClick to the activity's
                // view model.
                act.getViewModel().dispatch(SettingsItemClick)
            }

            12 -> {
                val sub = target as SubscribeActivity
                // The first event is tracked only when config.mode is 6, and its value depends on
                // Settings2.isNewUser().
                if (sub.config.mode == 6) {
                    val event = StringDecoder.decode("", "")
                    SettingKeyFive.tracker.track(
                        event,
                        (if (Settings2.isNewUser()) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
                    )
                }
                val tracker = SettingKeyTwo.tracker
                // The second event is always tracked, and its name is chosen by whether
                // BillingFlags.premium is active. It is sent before the screen closes.
                tracker.track(if (BillingFlags.premium.isActive()) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
                sub.onBackPressed()
            }

            13 -> {
                val nowMs = SystemClock.elapsedRealtime()
                // Action 13 uses the same shared throttle. The cast to VoiceChangeActivity happens
                // only after the throttle and the EffectStore.isLoaded check pass, so a throttled
                // or not-loaded tap never touches the target.
                if (nowMs - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = nowMs
                    if (EffectStore.isLoaded) {
                        TertiaryStringKey.tracker.track(
                            StringDecoder.decode("", "")
                        )
                        val vc = target as VoiceChangeActivity
                        val changedAudio = vc.getCurrentAudio()
                        // Saving needs a non-null audio that reports isIntact(). It runs on the
                        // main dispatcher in the activity's lifecycleScope, so it is cancelled
                        // when the activity is destroyed. Otherwise a toast is shown and nothing
                        // is saved.
                        if (changedAudio != null && changedAudio.isIntact()) {
                            vc.lifecycleScope.launch(Dispatchers.Main) {
                                vc.checkSaveTarget()
                            }
                        } else {
                            RecorderUtils.showToast(
                                vc.getString(R.string.voice_change_can_not_complete),
                                R.drawable.ic_notice_white,
                                0, 22, false, false
                            )
                        }
                    }
                }
            }

            // Action 14 requests BillingPeriod.LIFETIME. Nothing happens when getViewModel()
            // returns null.
            14 -> {
                (target as SubscribeTypeChooseFragment).getViewModel()?.subscribe(BillingPeriod.LIFETIME)
            }

            15 -> {
                // Actions 15, 16 and 24 pass the target and the clicked view to a static call.
                // Action 15's target must be a function that takes a View.
                Xg.e(target as (View) -> Unit, view)
            }
            16 -> {
                ce_2.b(target as ce_2, view)
            }

            17 -> {
                // Action 17 calls a(2) only when the listener field is non-null, and that listener
                // must be an A_2.b_2.
                val listener = (target as com.my.target.n_2).p
                listener?.let { (it as com.my.target.A_2.b_2).a(2) }
            }
            18 -> {
                val ad = target as com.my.target.u_2
                // Action 18 passes 1 instead of 2, and only when the clicked view is enabled, so
                // clicks on a disabled view are dropped.
                if (view.isEnabled) {
                    val listener = ad.s
                    if (listener != null) {
                        (listener as com.my.target.A_2.b_2).a(1)
                    }
                }
            }
            19 -> {
                (target as com.my.target.s0_2).g.a(1, view)
            }

            20 -> {
                // The event is tracked before the cast. The ImageView's context must be the
                // MainActivity itself, not a wrapper around it, or the cast fails after the event
                // was already logged.
                HomeEvents.tracker.track(StringDecoder.decode("", ""))
                val context = (target as ImageView).context
                (context as MainActivity).onClick(target)
            }

            21 -> {
                val nowMs = SystemClock.elapsedRealtime()
                if (nowMs - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.copyResolvedText("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = nowMs
                    // After passing the shared throttle, action 21 logs an event and starts an
                    // update check. The result goes to an UpgradeResultListener wrapping this
                    // fragment.
                    val upgradeFragment = target as UpgradeDialogFragment
                    EventLogger2.logEvent(upgradeFragment.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                    UpdateManagerHelper.checkForUpdate(UpgradeResultListener(upgradeFragment))
                }
            }

            // Action 22 only sets modeFlow to WhenReturnHome; this branch does not close the
            // dialog.
            22 -> {
                (target as ChooseAutoRecordModeDialog).modeFlow.value = Settings2.RecordingMode.WhenReturnHome
            }

            23 -> {
                (target as RecordSaveAction).invoke()
            }

            24 -> {
                fax.a(target as fax, view)
            }

            25 -> {
                val ctrl = target as LowTalbeTixController
                // Action 25 removes the controller's bound root view from the activity's
                // container. binding.value must already hold a ViewBinding or the cast throws.
                ctrl.activity.getTalbeTixContainer().removeView((ctrl.binding.value as androidx.viewbinding.ViewBinding).root)
            }

            26 -> {
                val activity = target as BackgroundSoundActivity
                // Action 26 returns early, before logging, when the current state has no
                // recording.
                val audio = (activity.getViewModel().currentState() as BgmState).recording ?: return
                BgmEventLogger.log(BgmEventLogger.changeAudio)
                // A path with the decoded prefix is treated as a URI. It is resolved to a parent
                // File through AudioFormatUtil.fileFromUri and joined with the file name. Any
                // other path uses getFullPath().
                val absolutePath = if (audio.path.startsWith(StringDecoder.decode("", ""))) {
                    File(AudioFormatUtil.fileFromUri(App.Companion.getInstance(), Uri.parse(audio.path), true), audio.getFileName()).absolutePath
                } else {
                    audio.getFullPath()
                }
                // isPickerOpened is set before the picker starts, with 4 passed as its last
                // argument.
                activity.isPickerOpened = true
                AudioPickerActivity.Companion.start(activity, absolutePath, 4)
            }

            27 -> {
                val tut = target as BackgroundSoundTutorialActivity
                // Action 27 opens FeedbackActivity with an Int extra of 6.
                tut.startActivity(Intent(tut, FeedbackActivity::class.java).putExtra(StringDecoder.decode("", ""), 6))
            }

            // Action 28 invokes the callback with the value 192000.
            28 -> {
                (target as DispatchFunction1).invoke(192000)
            }

            else -> {
                // Every other action value lands here, including negatives and values above 28.
                // The close event is logged before the dialog is closed.
                BgmEventLogger.log(BgmEventLogger.dialogClose)
                (target as BgmSaveFailedDialog).closeDialog()
            }
        }
    }
}
