/*
 * Routes a click to one of several behaviours chosen by the integer kind fixed at construction: 0
 * to 6 each have a branch, and any other value takes the folder-picker branch. Each branch casts
 * target and argument to the types it expects only when the click arrives, so a mismatched pairing
 * fails with a ClassCastException at click time, not at construction. Kind 4 and the folder-picker
 * branch share ClickGate.lastClickTime as a 500 ms debounce, so a handled click in either one also
 * suppresses the other for that window. Apart from that shared timestamp, the listener keeps no
 * state and works directly on activities, view models, billing flags and trackers.
 */
package app.ui.click

import StringLookup.StringDecoder
import ad.settings.FoundationFragment
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.FeedbackView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.callbacks2.ActionReducer
import app.collections.ArrayFormatter
import app.collections.CollectionUtils2
import app.color.TaggedCallbacks
import kotlin.Pair as Pair2
import app.dialog.SignInGoogleDialog
import app.drive.task.NetworkStateReceiver
import app.gate.ClickGate
import logs.PairLog
import app.lambdas.UiActionRunner
import app.popup.ChooseFolderPopup
import app.settings.SetVisibilityAction
import app.subscribe.BillingFlags
import app.subscription.BillingPeriod
import app.subscription.SubscribeInfoState
import app.subscription.SubscribeViewModel
import app.text.StringUtils2
import audio.picker.AudioPickerManager
import audio.picker.FolderSelectCallback
import voicerecorder.audiorecorder.voice.picker.folders
import com.google.android.material.bottomsheet.BottomSheetDialog
import playlist.SubscribeMonthlyFragment
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeAdapter
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityAudioPickerBinding
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.ActionTracker
import voicerecorder.audiorecorder.voice.util.ClickTracker
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.ConfigKeyA
import voicerecorder.audiorecorder.voice.util.ConfigKeyD
import voicerecorder.audiorecorder.voice.util.ConfigKeyE
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SettingKeyFive
import voicerecorder.audiorecorder.voice.util.SettingKeyFour
import voicerecorder.audiorecorder.voice.util.SettingKeySix
import voicerecorder.audiorecorder.voice.util.SettingKeyThree
import voicerecorder.audiorecorder.voice.util.SettingKeyTwo
import voicerecorder.audiorecorder.voice.util.TextValueA
import voicerecorder.audiorecorder.voice.util.TextValueB
import voicerecorder.audiorecorder.voice.util.TextValueC
import voicerecorder.audiorecorder.voice.util.ToastMessagesB

/**
 * kind selects the branch; target and argument are untyped and their meaning depends entirely on
 * kind, so callers must pair them as the matching branch casts them.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    /**
     * The clicked view v is never read; every branch takes its context from target and argument.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Expects a TaggedCallbacks whose state is an Activity, plus a BottomSheetDialog; the
            // image pick is started before the sheet is dismissed.
            0 -> {
                val container = target as TaggedCallbacks
                val view = argument as BottomSheetDialog
                FeedbackView.pickImage(container.state as Activity)
                view.dismiss()
            }

            1 -> {
                val holder = target as MergeAdapter.ItemViewHolder
                val adapter = argument as MergeAdapter
                val position = holder.bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder is being removed or the
                // adapter has pending changes, so the listener is skipped rather than called with
                // an invalid index.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.listener.invoke(position)
                }
            }

            2 -> {
                val activity = target as SettingsActivity
                val viewModel = activity.settingsViewModel()
                val binding = argument as ActivitySettingsBinding
                // The action carries the opposite of the checkbox's current state: if isChecked is
                // true, SetVisibilityAction(false) is dispatched.
                val gain = !binding.cbSubtitleGain.isChecked
                viewModel.dispatch(SetVisibilityAction(gain))
                EventLogger2.logAppEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            3 -> {
                val activity = target as BaseActivity
                val action = argument as kotlin.jvm.functions.Function0<*>
                // The back press runs first and the callback only after it returns, so the
                // callback sees the state left by onBackPressed.
                activity.onBackPressed()
                action.invoke()
            }

            4 -> {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Clicks within 500 ms of the previous handled click are ignored
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    PairLog.write("", "", LogUtils2)
                } else {
                    // The timestamp is stored only for accepted clicks, so the gap is measured
                    // from the last handled click: clicks at 0, 300 and 600 ms handle the first,
                    // ignore the second and handle the third, since 600 - 0 is at least 500.
                    ClickGate.lastClickTime = elapsedRealtime
                    val dialog = target as SignInGoogleDialog
                    EventLogger2.logEvent(
                        dialog.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    // The dialog is closed only when the network is ready; otherwise it stays open
                    // while a second event is logged, a notice is shown and a recheck is
                    // scheduled.
                    if (NetworkStateReceiver.isNetworkReady()) {
                        dialog.closeDialog()
                        // The safe cast means that if the top activity is not a MainActivity,
                        // nothing is launched even though the dialog has already been closed.
                        val activity = ActivityStack.topActivity() as? MainActivity
                        if (activity != null) {
                            val view = argument as View
                            // The intent is built from the argument view's context and carries the
                            // integer extra 3.
                            activity.startActivity(
                                Intent(view.context, GoogleManageActivity::class.java).putExtra(
                                    StringDecoder.decode("", ""), 3
                                )
                            )
                        }
                    } else {
                        EventLogger2.logEvent(
                            dialog.context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        RecorderUtils.showNotice(
                            dialog.getString(R.string.toast_msg_networkErrorPleaseTryAgain),
                            R.drawable.ic_notice_white, 0, 20, true, false
                        )
                        NetworkStateReceiver.scheduleNetworkRecheck()
                    }
                }
            }

            // Expects a SubscribeViewModel and a SubscribeMonthlyFragment: it records tracking
            // events first and then starts the purchase for the selected period.
            5 -> {
                val viewModel = target as SubscribeViewModel
                val isYearly =
                    (viewModel.stateFlow.value as SubscribeInfoState).subscribeType == BillingPeriod.YEARLY
                val isMonthly =
                    (viewModel.stateFlow.value as SubscribeInfoState).subscribeType == BillingPeriod.MONTHLY
                // Yearly and monthly each get their own suffix; every other period, lifetime
                // included, takes the third one.
                val suffix = when {
                    isYearly -> StringDecoder.decode("", "")
                    isMonthly -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                }
                val billing = BillingFlags.subscriptions
                val isFirstSub = billing.isFirstSubscription()
                val providerPrefix = if (Settings2.usesPrimaryPrefix()) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                // Both calls pass the same label, provider prefix plus suffix, and differ only in
                // the event key chosen by isFirstSub.
                if (isFirstSub) {
                    SettingKeyTwo.instance.track(
                        StringDecoder.decode("", ""),
                        "${providerPrefix}_$suffix"
                    )
                } else {
                    SettingKeyTwo.instance.track(
                        StringDecoder.decode("", ""),
                        "${providerPrefix}_$suffix"
                    )
                }
                // mode picks which extra tracker fires. Modes 6 and 9 branch on usesPrimarySource
                // instead of isFirstSub, 7 and 8 use a fixed "Save_Regular_" label, 10 and 11 send
                // the bare suffix, and a mode outside 1 to 12 records nothing extra.
                when (viewModel.mode) {
                    1 -> {
                        val appendix = if (isFirstSub) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        SettingKeyFour.instance.track(appendix, suffix)
                    }

                    2 -> {
                        val appendix = if (isFirstSub) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        ConfigKeyA.instance.track(appendix, suffix)
                    }

                    3 -> {
                        val appendix = if (isFirstSub) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        SettingKeyThree.instance.track(appendix, suffix)
                    }

                    4 -> {
                        val appendix = if (isFirstSub) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        ConfigKeyE.instance.track(appendix, suffix)
                    }

                    5 -> {
                        val appendix = if (isFirstSub) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        TextValueA.instance.track(appendix, suffix)
                    }

                    6 -> {
                        val appendix = if (Settings2.usesPrimarySource()) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        SettingKeyFive.instance.track(StringDecoder.decode("", ""), "${appendix}_$suffix")
                    }

                    7 -> ClickTracker.instance.track(StringDecoder.decode("", ""), "Save_Regular_$suffix")

                    8 -> ActionTracker.instance.track(StringDecoder.decode("", ""), "Save_Regular_$suffix")

                    9 -> {
                        val appendix = if (Settings2.usesPrimarySource()) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        SettingKeySix.instance.track(StringDecoder.decode("", ""), "${appendix}_$suffix")
                    }

                    10 -> ConfigKeyD.instance.track(StringDecoder.decode("", ""), suffix)

                    11 -> TextValueB.instance.track(StringDecoder.decode("", ""), suffix)

                    12 -> {
                        val appendix = if (isFirstSub) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        TextValueC.instance.track(appendix, suffix)
                    }
                }

                // The fragment is cast only after all tracking has run, so the events are recorded
                // before any cast failure here.
                val fragment = argument as SubscribeMonthlyFragment
                // The period is read again from the state flow, so the purchase follows the state
                // current at this point.
                when ((viewModel.stateFlow.value as SubscribeInfoState).subscribeType) {
                    BillingPeriod.MONTHLY -> {
                        // If no monthly offer exists, both the offer token and the base plan id
                        // are passed as null.
                        val monthly = billing.monthlyOffer
                        (fragment.hostActivity() as SubscribeActivity).startPurchase(
                            billing.productId,
                            monthly?.offerToken,
                            monthly?.basePlanId,
                            BillingPeriod.MONTHLY
                        )
                    }

                    BillingPeriod.YEARLY -> {
                        val yearly = billing.yearlyOffer
                        // The token falls back to the fallback offer, but the base plan id still
                        // comes from the yearly offer, so it is null whenever that offer is
                        // missing.
                        val offer = yearly?.offerToken ?: billing.yearlyFallbackOffer?.offerToken
                        (fragment.hostActivity() as SubscribeActivity).startPurchase(
                            billing.productId,
                            offer,
                            yearly?.basePlanId,
                            BillingPeriod.YEARLY
                        )
                    }

                    // Lifetime uses its own product id and passes no offer token or base plan id;
                    // any other period starts no purchase.
                    BillingPeriod.LIFETIME -> (fragment.hostActivity() as SubscribeActivity).startPurchase(
                        BillingFlags.lifetimeProductId, null, null,
                        BillingPeriod.LIFETIME
                    )

                    else -> {}
                }
            }

            // Expects the EditText holding the entry and the AlertDialog that contains it.
            6 -> {
                val input = target as EditText
                val dialog = argument as androidx.appcompat.app.AlertDialog
                val text = StringUtils2.trimText(input.text.toString()).toString()
                try {
                    // toInt throws on text that is not a whole number or does not fit in an Int
                    // (for example "abc" or ""), and then none of the three setters run.
                    val rating = text.toInt()
                    FoundationFragment.FoundationPrefs.setPrimaryIndex(rating)
                    // The fixed values 3 and 20 are written only after the parsed value has been
                    // stored successfully.
                    FoundationFragment.FoundationPrefs.setSecondaryIndex(3)
                    FoundationFragment.FoundationPrefs.setTertiaryIndex(20)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The dialog is dismissed whether parsing succeeded or failed.
                    dialog.dismiss()
                }
            }

            else -> {
                // Handles every kind not listed above, using the same 500 ms gate as kind 4, so a
                // handled click in either branch blocks the other.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Clicks within 500 ms of the previous handled click are ignored
                if (elapsedRealtime - ClickGate.lastClickTime < 500L) {
                    PairLog.write("", "", LogUtils2)
                } else {
                    ClickGate.lastClickTime = elapsedRealtime
                    // The toast is shown before any folder check, so it appears even when no popup
                    // follows.
                    ToastMessagesB.showToast(ToastMessagesB.folderPickerMessage)
                    val activity = target as AudioPickerActivity
                    val activityBinding = activity.binding
                    // binding is nullable, so the keyboard is hidden only while the search field
                    // exists.
                    if (activityBinding != null) {
                        RecorderUtils.hideKeyboard(activityBinding.edtSearch)
                    }
                    // Takes a snapshot of the current folder state; its map keys are the folder
                    // paths offered in the popup.
                    val state = AudioPickerManager.folderState.value
                    val paths = state.folders.keys.toTypedArray()
                    // With no folders, nothing else happens: the arrow does not rotate and no
                    // popup opens.
                    if (paths.isNotEmpty()) {
                        val binding = argument as ActivityAudioPickerBinding
                        binding.ivArrow.animate().rotation(180f).start()
                        val folders = state.folders
                        // Builds one label-and-count pair per path, in the same order as paths.
                        // The root path shows the str_all string, other paths are labelled through
                        // StringUtils2.afterLast on '/', and the count is that folder's entry
                        // count, or 0 if the key has no entry.
                        val folderInfos = CollectionUtils2.toArrayList(paths.map {
                            Pair2(
                                if (it == AudioPickerActivity.ROOT_PATH) {
                                    activity.getString(R.string.str_all)
                                } else {
                                    StringUtils2.afterLast('/', it, it)
                                },
                                folders[it]?.size ?: 0
                            )
                        })
                        // The selected row is the index of currentPath within paths; this matches
                        // the popup rows because folderInfos follows the same order.
                        val currentIndex = ArrayFormatter.indexOf(activity.currentPath, paths)
                        val popup = ChooseFolderPopup(
                            activity,
                            folderInfos,
                            currentIndex,
                            FolderSelectCallback(paths, activity, folders, binding)
                        )
                        // The dismiss handler runs UiActionRunner with code 14 on the binding and
                        // activity.
                        popup.onDismissListener = { UiActionRunner(14, binding, activity)() }
                        popup.showAsDropDown(binding.layoutFolder)
                        // The popup is kept on the activity after it is shown.
                        activity.popupWindow = popup
                    }
                }
            }
        }
    }
}
