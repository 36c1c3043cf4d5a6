/*
 * Packs many unrelated callbacks into one Function1 object. Each instance holds a target and a
 * kind number, and invoke() casts the target and the argument to the types that kind expects, then
 * runs that branch. The branches cover UI refreshes, dialog results, cancelling a merge job,
 * launching a purchase, choosing audio quality, setting playback speed and reporting save
 * progress, and several branches only forward to static helpers. Any kind outside 0 to 22 falls to
 * the last branch, and a target or argument of the wrong type fails with a ClassCastException at
 * the cast.
 */
package app.dispatch

import androidx.core.content.ContextCompat
import app.base.BaseViewHolder
import app.callbacks2.ActionReducer
import app.callbacks2.ResultHandler as DialogCallback
import app.callbacks2.SwitchFunction2
import app.dialog.CommonDialog
import app.dialog.SampleRateBitRateDialog
import app.drive.task.DriveLinkWrapper
import app.settings.DualSourceKey
import app.logging.AppLogger
import app.subscription.BillingPeriod
import ce.Recording as PlayerResult
import playlist.PlaylistView
import app.recorder.viewmodel.VoiceChangeViewModel
import app.settings.ChangeItem
import app.recording.model.QualityType
import app.recording.model.DialogDataF as SpeedOption
import app.subscribe.BillingFlags
import app.adapter.ComponentFactory
import app.tag.management.AudioCountByTagWithReference as TagEntry
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Jc
import com.inmobi.media.S5_2
import com.inmobi.media.W_2
import com.inmobi.media.Z_2
import com.inmobi.media.gi
import com.inmobi.media.hf
import com.inmobi.media.jb
import com.inmobi.media.kb
import com.inmobi.media.t7_2
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel.Companion as MergeJobs
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.bgm.BgmState
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment as RecordingsFragment
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.SaveEffectCoroutine as PlaybackItem
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.IapRatio
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Navigator
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.PlaybackSetPlaySpeedJob as PlaybackSpeedCoroutine
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TrackEvents

/**
 * Both properties are read-only, so the pairing of target and kind is fixed at construction, and
 * the target's runtime type must match what that kind's branch casts it to.
 */
class ActionFunction(
    val target: Any?,
    // Selects which of the captured actions invoke() performs.
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Most kinds return Unit; kinds 2, 8 to 13, 20 and 21 return whatever their delegate or
     * comparison produces, so a caller that needs the value must use one of those kinds.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is the confirmation flag: the file is deleted only on true, and false does
                // nothing.
                if (p1 as Boolean) {
                    (target as PlayActivity).deleteFile()
                }
                return Unit
            }

            1 -> {
                val fragment = target as PlayAudioWaveFragment
                val binding = fragment.binding
                // The wave view is redrawn only while the binding exists, but the adapter refresh
                // below runs either way.
                if (binding != null) {
                    binding.playAudioView.invalidate()
                }
                fragment.adapter.notifyDataSetChanged()
                return Unit
            }

            2 -> {
                return (target as AudioSourceConfigActivity).handleBackPressed(p1 as Boolean)
            }

            3 -> {
                (target as MergeActivity).viewModel
                // Cancellation works on the shared config from the companion, not on the activity:
                // the listener is detached and the cancelled flag set before the native job is
                // touched.
                val config = MergeJobs.getConfig()
                config.listener = null
                config.cancelled = true
                val j: Long = config.nativeJob
                // A handle of 0 is treated as no native job, so cancelNativeJob is called only for
                // a non-zero handle.
                if (j != 0L) {
                    FFMpegNative.cancelNativeJob(j)
                }
                return Unit
            }

            4 -> {
                val z: Boolean = p1 as Boolean
                val b = target as NoiseReductionActivity
                // On success a toast is shown and the result displayed; on failure a toast with a
                // notice icon is shown and the activity releases its resources and finishes.
                if (z) {
                    RecorderUtils.showToast(b.getString(R.string.denoise_success), 0, 0, 28, true, false)
                    b.showResult()
                } else {
                    RecorderUtils.showToast(
                        b.getString(R.string.message_noise_reduction_failed),
                        R.drawable.ic_notice_white,
                        0, 22, false, false
                    )
                    b.release()
                    b.finish()
                }
                return Unit
            }

            5 -> {
                val b = target as RecordActivity
                b.subscriptionClicked = true
                EventLogger2.logEvent(
                    b,
                    AppLogger.decode("", ""),
                    AppLogger.decode("", "")
                )
                // Product and offer details may each be null, and every read from them is
                // null-safe; the price falls back to 0 micros when the offer has no first pricing
                // phase.
                val j = BillingFlags.productDetails
                val k = BillingFlags.offerDetails
                BillingFlags.pendingInfo = BillingFlags.SubscriptionInfo(
                    k?.offerToken,
                    j?.productId,
                    k?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros ?: 0L,
                    k?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode,
                    AppLogger.decode("", ""),
                    5
                )
                // The billing period is passed as yearly regardless of the offer read above.
                IapRatio.subscribe(
                    k?.basePlanId,
                    j?.productId,
                    BillingPeriod.YEARLY,
                    true
                )
                BillingFlags.launchPurchase(
                    b,
                    j,
                    k?.offerToken
                )
                return Unit
            }

            6 -> {
                val result: ChangeItem = p1 as ChangeItem
                val obj: QualityType = result.type
                val activity = target as SettingsActivity
                // Preset, High and Medium map straight to a sample-rate and bit-rate pair that is
                // dispatched to the settings view model; Custom opens a picker dialog; any other
                // type throws NoWhenBranchMatchedException.
                if (obj is QualityType.Preset || obj == QualityType.High || obj == QualityType.Medium) {
                    // An unmatched sample rate falls back to the first listed option, but an
                    // unmatched bit rate throws NoSuchElementException, so each of these quality
                    // types needs its bit rate present in OptionLists.bitRates().
                    val dialogData = OptionLists.sampleRates().firstOrNull { it.value == result.type.sampleRate }
                        ?: OptionLists.sampleRates().first()
                    val first2 = OptionLists.bitRates().firstOrNull { it.value == result.type.bitRate }
                        ?: throw NoSuchElementException(AppLogger.decode("", ""))
                    val viewModel = activity.settingsViewModel()
                    val key = DualSourceKey(dialogData, first2)
                    viewModel.dispatch(key)
                } else {
                    if (obj !is QualityType.Custom) {
                        throw NoWhenBranchMatchedException()
                    }
                    val function1 = SwitchFunction2(activity, 0)
                    val sampleRateBitRateDialog = SampleRateBitRateDialog()
                    // The pair the user picks in the dialog is passed to a SwitchFunction2 built
                    // with the activity and 0.
                    sampleRateBitRateDialog.onSelected = function1 as (Int, Int) -> Unit
                    val supportFragmentManager = activity.supportFragmentManager
                    sampleRateBitRateDialog.show(
                        supportFragmentManager,
                        ComponentFactory.fragmentTag(
                            "",
                            "",
                            supportFragmentManager,
                            "",
                            ""
                        )
                    )
                }
                return Unit
            }

            7 -> {
                val option = p1 as SpeedOption
                val v: TrimActivity = target as TrimActivity
                val trimBinding = v.binding
                // The speed is stored as the label's tag, and the label text is set from the
                // option.
                val a: Float = option.speed
                if (trimBinding != null) {
                    trimBinding.tvSpeed.setTag(a)
                }
                val trimBinding2 = v.binding
                if (trimBinding2 != null) {
                    trimBinding2.tvSpeed.setText(option.label)
                }
                // Exactly 1.0 gets the normal text colour, and any other speed, such as 1.5 or
                // 0.75, is shown in red.
                if (a == 1.0f) {
                    val binding = v.binding
                    if (binding != null) {
                        binding.tvSpeed.setTextColor(
                            ContextCompat.getColor(v.getHostContext(), R.color.color_FFFFFF_23242A)
                        )
                    }
                } else {
                    val binding = v.binding
                    if (binding != null) {
                        binding.tvSpeed.setTextColor(
                            ContextCompat.getColor(v.getHostContext(), R.color.font_red)
                        )
                    }
                }
                val d = v.player
                // The speed itself is applied by a coroutine on the player's scope, so it takes
                // effect asynchronously after this returns.
                d.playerScope.launch(block = PlaybackSpeedCoroutine(a, null, d) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                return Unit
            }

            // Kinds 8 to 13 only cast their inputs and forward them to static helpers, returning
            // the helpers' results unchanged.
            8 -> {
                return Jc.c(target as Jc, p1 as InMobiNative)
            }

            9 -> {
                return S5_2.a(target as S5_2, p1 as JSONObject)
            }

            10 -> {
                return Z_2.a(target as Z_2, p1 as W_2)
            }

            11 -> {
                return hf.a(target as hf, p1 as Throwable)
            }

            12 -> {
                return jb.a(target as kb, p1 as W_2)
            }

            13 -> {
                return t7_2.a(target as Ff, p1 as gi)
            }

            14 -> {
                val item = p1 as PlaybackItem
                val viewModel = target as VoiceChangeViewModel
                // saving is set to true synchronously, before the save coroutine is launched, so
                // observers see the saving state before any save work starts.
                viewModel.saving.value = true
                viewModel.scope().launch(block = VoiceChangeViewModel.SaveTask(item, viewModel, null))
                return Unit
            }

            15 -> {
                val entry = p1 as TagEntry
                EventTracker.instance.track(AppLogger.decode("", ""))
                val activity = target as TagManageActivity
                // Confirming the dialog passes its result to a DialogCallback built with 1, the
                // activity and this tag entry.
                val title = activity.getString(2131886326)
                val dialog = CommonDialog.newInstance(
                    title,
                    message = activity.getString(2131886323),
                    onConfirm = { DialogCallback(1, activity, entry)(it) }
                )
                val supportFragmentManager = activity.supportFragmentManager
                dialog.show(
                    supportFragmentManager,
                    ComponentFactory.fragmentTag(
                        "",
                        "",
                        supportFragmentManager,
                        "",
                        ""
                    )
                )
                return Unit
            }

            16 -> {
                (target as TrimTutorialActivity.GuideAnimator).progress = p1 as Float
                return Unit
            }

            17 -> {
                val confirmed = p1 as Boolean
                // A confirmed exit is tracked, then opens home when returnHome is set or otherwise
                // finishes the activity; a cancel is only tracked.
                if (confirmed) {
                    TrackEvents.send(TrackEvents.exitConfirmed)
                    val activity = target as BackgroundSoundActivity
                    if (activity.returnHome) {
                        Navigator.openHome(activity, 0, 6)
                    } else {
                        activity.finish()
                    }
                } else {
                    TrackEvents.send(TrackEvents.exitCancelled)
                }
                return Unit
            }

            18 -> {
                (target as BackgroundSoundTutorialActivity.GuideAnimator).progress = p1 as Float
                return Unit
            }

            19 -> {
                val editor = target as BgmEditorService
                val level = p1 as Int
                // Updates are dropped once the editor is released, and the level is clamped to
                // 1..98, so 0 shows as 1 and 100 as 98; progress from this path stays inside that
                // range.
                if (!editor.released) {
                    editor.state.update {
                        it.copy(saveStatus = BgmState.Status.Progress(level.coerceIn(1, 98)))
                    }
                }
                return Unit
            }

            20 -> {
                val k1 = p1 as DriveLinkWrapper
                val v1 = target as DriveLinkWrapper
                // Two wrappers match when their audio ids are equal; no other field is compared.
                return k1.audio.id == v1.audio.id
            }

            21 -> {
                return PlaylistView.isItemSelected(target as PlaylistView, p1 as Long)
            }

            22 -> {
                (target as RecordingsFragment).adapter = p1 as BaseViewHolder
                return Unit
            }

            else -> {
                // Fallback for every other kind: logs the exception message and forwards the same
                // exception to the result's onError.
                val result = p1 as PlayerResult
                val error = target as Exception
                LogUtils2.log("initMediaPlayerSafely fail: " + error.message)
                result.onError(error)
                return Unit
            }
        }
    }
}
