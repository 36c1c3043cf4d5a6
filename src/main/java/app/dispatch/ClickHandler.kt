/*
 * Routes a view click to one of many unrelated screen actions, chosen by the integer kind fixed at
 * construction, so one View.OnClickListener class can serve many views. Each branch casts target
 * to the type that branch expects and then calls into it: finishing a screen, opening an activity,
 * dismissing a dialog, showing a picker, or starting a purchase. Only the callers tie each kind to
 * a target type. A target of the wrong type is not caught when the handler is built; it throws
 * ClassCastException when the view is clicked. Several branches log an analytics event before
 * acting, and the purchase branches check connectivity first.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.FeedbackView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.action.Action
import app.ads.CardClickRelay
import app.billing.BillingManager
import app.billing.PlanDialog
import app.color.TaggedCallbacks
import app.dialog.ActionDialog
import app.edit.ResetPanel
import app.feedback.adapter.PhotoAdapter
import app.flow.ValueState
import app.format.FormatHelper
import app.callbacks2.MergeUiState as MergeState
import app.drive.task.NetworkStateReceiver
import app.dispatch.ActionDispatcher as ActivityAction
import app.dispatch.UiCallbackLambda as ActivityCallback
import app.dispatch.ActionDispatcher2 as ContextAction
import app.dispatch.BranchedLambda as ContextCallback
import app.photo.CaptureClickHandler
import app.photo.GalleryClickHandler
import app.plan.PlanPeriod
import app.premium.PremiumChecker
import app.prompt.PromptDialog
import app.service.VoiceServiceController
import app.strings.TagBuilder
import app.tag.TagNameDialog
import app.util.StringLookup
import app.value.IntCallback
import app.voice.VoiceChangeDialog
import app.voice.VoicePreviewDialog
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.common.mq
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.Xg
import com.inmobi.media.sm
import com.inmobi.media.tm
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.FeedbackActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeEvent
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BgmState as BackgroundSoundState
import app.base.BaseDialogFragment as SoundPickerDialog
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.AnalyticsEvents
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SubscribeEvents
import voicerecorder.audiorecorder.voice.util.TagEvents
import voicerecorder.audiorecorder.voice.util.ToastMessages
import voicerecorder.audiorecorder.voice.util.VoiceChangeEvents

/**
 * Unchecked casts are suppressed because kind 12 casts target to a generic function type, and the
 * type arguments of that cast cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The listener signature allows v to be null. Kinds 3 and 27 unwrap it with !! and throw on
     * null, while the other branches pass it on as is or ignore it.
     */
    override fun onClick(v: View?) {
        // Any kind not listed below, including negative values, falls into the else branch and is
        // treated as a VoicePreviewDialog target.
        when (kind) {
            0 -> {
                target as PlayActivity
                target.onBackPressed()
            }

            1 -> {
                target as ViewGroup
                val context = target.context
                // Both the event name and its format string are looked up before tracking, so the
                // tracked label is built before the settings screen opens.
                val event = StringLookup.get("", "")
                val format = StringLookup.get("", "")
                EventTracker.trackFor(
                    context,
                    event,
                    FormatHelper.format(arrayOf<Any?>(), 1, format, "", "")
                )
                // Tracking runs first, so the event is recorded even if starting SettingsActivity
                // fails.
                SettingsActivity.start(target.context, 5, false)
            }

            2 -> {
                target as PhotoAdapter
                val feedbackView = target.feedbackView
                // Without an Activity context the click is ignored, because both the direct picker
                // and the bottom sheet need an activity.
                val activity = feedbackView.context as? Activity ?: return
                // pickOnly skips the capture/gallery chooser and goes straight to image picking.
                if (feedbackView.feedbackConfig.pickOnly) {
                    FeedbackView.pickImage(activity)
                } else {
                    // One TaggedCallbacks instance is shared by the capture and gallery handlers,
                    // so both options report back to the same feedback view and activity.
                    val callback = TaggedCallbacks(11, feedbackView, activity)
                    // Any exception while inflating, wiring or showing the sheet is printed and
                    // swallowed, so a failure leaves the click with no visible effect.
                    try {
                        val bottomDialog = BottomSheetDialog(
                            activity, R.style.Theme_Design_BottomSheetDialog
                        )
                        val view = LayoutInflater.from(activity)
                            .inflate(R.layout.fb_dialog_choose_photo, null)
                        // The inflated view gains a parent only after setContentView, so the
                        // transparent background is applied to that parent afterwards. A null
                        // parent would throw, and the catch below would absorb it.
                        bottomDialog.setContentView(view)
                        (view.parent as View).setBackgroundResource(
                            android.R.color.transparent
                        )

                        // If the layout lacks this id, the !! throws and the catch below absorbs
                        // it, so no sheet is shown.
                        view.findViewById<View>(R.id.tv_capture)!!.setOnClickListener(
                            CaptureClickHandler(0, callback, bottomDialog)
                        )
                        view.findViewById<View>(R.id.tv_gallery)!!.setOnClickListener(
                            GalleryClickHandler(0, callback, bottomDialog)
                        )
                        // Cancel uses SecondaryClickHandler kind 6 bound to the sheet itself.
                        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(
                            SecondaryClickHandler(bottomDialog, 6)
                        )

                        bottomDialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            3 -> {
                target as ActionDialog
                // The listener hears the click before the dialog is dismissed. A null listener
                // still leads to dismissal, but a null view throws before dismiss runs.
                target.listener?.onAction(v!!)
                target.dismiss()
            }

            4 -> {
                target as RateLayout
                // The stored value and the callback both receive 4, so the kept rating matches the
                // star reported as selected.
                target.starValue = 4
                target.onStarSelected(4)
            }

            5 -> {
                DeviceInfo.openAudioSettings(target as AudioSourceConfigActivity)
            }

            6 -> {
                target as DiscountSubscribeActivity
                // When offline, only a notice toast is shown and billing is never started.
                if (!NetworkStateReceiver.isConnected()) {
                    RecorderUtils.showToast(
                        target.getString(2131886779),
                        R.drawable.ic_notice_white,
                        0,
                        22,
                        false,
                        false
                    )
                } else {
                    // The purchase gets two result handlers, each bound to this activity:
                    // ActivityAction kind 5 and ActivityCallback kind 2.
                    BillingManager.launchPurchase(
                        target,
                        true,
                        ActivityAction(target, 5),
                        ActivityCallback(target, 2)
                    )
                }
            }

            7 -> {
                target as MergeActivity

                // isPlaying is read before ResumeEvent is sent, so the toast describes the state
                // at the moment of the click.
                if ((target.viewModel.state as MergeState).isPlaying) {
                    ToastMessages.show(ToastMessages.activeMessage)
                } else {
                    ToastMessages.show(ToastMessages.inactiveMessage)
                }
                // ResumeEvent is sent whichever toast was shown.
                target.viewModel.handleEvent(MergeEvent.ResumeEvent)

            }

            8 -> {
                target as ValueState
                // The update carries a null value and the current elapsedRealtime, a monotonic
                // clock that wall-clock changes do not move.
                target.updateState(null, SystemClock.elapsedRealtime())
            }

            9 -> {
                target as SettingsActivity
                val intent = Intent(target, TagManageActivity::class.java)
                // The looked-up key carries the Int extra 1 to TagManageActivity.
                intent.putExtra(StringLookup.get("", ""), 1)
                target.startActivity(intent)
            }

            10 -> {
                val tracker = SubscribeEvents.tracker
                val key: String
                val section: String
                // Promotion status decides which key and section are used to look up the logged
                // event name.
                if (BillingManager.promotion.isActive()) {
                    key = ""
                    section = ""
                } else {
                    key = ""
                    section = ""
                }
                // The event is logged before the target cast and the connectivity check, so it is
                // recorded even when the device is offline.
                tracker.log(StringLookup.get(key, section))
                target as SubscribeActivity
                if (!NetworkStateReceiver.isConnected()) {
                    RecorderUtils.showToast(
                        target.getString(2131886779),
                        R.drawable.ic_notice_white,
                        0,
                        22,
                        false,
                        false
                    )
                } else {
                    // This mirrors kind 6, but the result handlers are ContextAction kind 12 and
                    // ContextCallback kind 8, both bound to this activity.
                    BillingManager.launchPurchase(
                        target,
                        true,
                        ContextAction(
                            target,
                            12
                        ),
                        ContextCallback(target, 8)
                    )
                }
            }

            11 -> {
                target as PlanDialog
                // Nothing happens when no plan selector is available.
                target.getPlanSelector()?.selectPlan(PlanPeriod.MONTHLY)
            }

            12 -> {
                Xg.f(target as Function1<View, Unit>, v)
            }

            13 -> {
                sm.a(target as tm, v)
            }

            14 -> {
                TagEvents.tracker.log(StringLookup.get("", ""))
                target as TagManageActivity
                // The dialog's two-argument result is forwarded to DispatchFunction22 kind 1,
                // which is bound to this activity.
                val action = DispatchFunction22(target, 1)
                val dialog = TagNameDialog.newInstance("") { name, newName -> action(name, newName) }
                val manager: FragmentManager = target.supportFragmentManager
                // The dialog is shown on the activity's fragment manager, with a tag built from
                // that same manager.
                dialog.showSafely(
                    manager,
                    TagBuilder.build(
                        "", "", manager, "", ""
                    )
                )
            }

            15 -> {
                target as TagNameDialog
                target.close()
            }

            16 -> {
                target as com.my.target.t_2

                target.e.a(1, v)
            }

            17 -> {
                // Nothing happens while the listener is unset.
                val listener = (target as com.my.target.u_2).s
                if (listener != null) {
                    (listener as com.my.target.A_2.b_2).c()
                }
            }

            18 -> {
                target as com.my.target.s0_2

                target.g.a(2, v)
            }

            19 -> {
                target as CardClickRelay

                // The relay passes the same clicked view on to its own click listener.
                target.clickListener.onClick(v)

            }

            20 -> {
                target as TrimTutorialActivity

                // Opens FeedbackActivity with the Int extra 5 under the looked-up key.
                target.startActivity(
                    Intent(target, FeedbackActivity::class.java)
                        .putExtra(
                            StringLookup.get("", ""),
                            5
                        )
                )

            }

            21 -> {
                target as PromptDialog

                target.close()
            }

            22 -> {
                target as Action
                target.invoke()

            }

            23 -> {
                mq.a(target as mq, v)
            }

            24 -> {
                target as BackgroundSoundActivity
                val musicToUpdate =
                    target.soundViewModel().currentState() as BackgroundSoundState
                // Saving needs both a recording and a background sound, and no chunk generation
                // may be in progress. Otherwise the click neither logs nor saves.
                if (musicToUpdate.recording != null && musicToUpdate.bgm != null && !musicToUpdate.isGeneratingBgmChunk) {
                    AnalyticsEvents.log(AnalyticsEvents.soundSaveEvent)
                    target.saveMix()
                }
            }

            25 -> {
                target as IntCallback
                // The fixed value 128000 is passed to the callback whichever view was clicked.
                val currentSpeed = 128000

                target.invoke(currentSpeed)
            }

            26 -> {
                // The event is logged before the cast, so it is recorded even if the cast then
                // fails.
                AnalyticsEvents.log(AnalyticsEvents.soundDialogEvent)
                target as SoundPickerDialog
                target.closeDialog()
            }

            27 -> {
                target as ResetPanel
                // The clicked view is unwrapped with !!, so a null view throws here.
                target.onReset.invoke(v!!)
            }

            28 -> {
                target as VoiceChangeDialog
                // The checked state decides which of two events is logged first, and a third event
                // is logged in either case.
                if (target.checked) {
                    VoiceChangeEvents.tracker.log(StringLookup.get("", ""))
                } else {
                    VoiceChangeEvents.tracker.log(StringLookup.get("", ""))
                }
                VoiceChangeEvents.tracker.log(StringLookup.get("", ""))
                // Premium users have the dialog dismissed first, and then onConfirm receives the
                // checked flag.
                if (PremiumChecker.isPremium()) {
                    target.dismiss()
                    target.onConfirm.invoke(target.checked)
                } else {
                    // Non-premium users are sent to subscription with 4 and true, after voice
                    // playback is paused. If the context is not a FragmentActivity, nothing
                    // happens.
                    val activity = target.context as? FragmentActivity
                    if (activity != null) {
                        AppLogger.log("VoiceChangeServiceManager -> pausePlaying, removeNotification = false")
                        if (VoiceServiceController.bound) {
                            // Passing false here matches the logged message that the notification
                            // is not removed. The pause only happens while the service is bound.
                            VoiceServiceController.serviceManager?.pause(false)
                        }
                        SubscribeActivity.Launcher.start(activity, 4, true)
                    }
                }
            }

            else -> {
                // Any unmatched kind ends here, so an unexpected kind paired with another target
                // type throws ClassCastException.
                target as VoicePreviewDialog
                target.close()
            }
        }
    }
}
