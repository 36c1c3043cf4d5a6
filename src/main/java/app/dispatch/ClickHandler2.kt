/*
 * Routes a click to one of many screens, picking the action from the integer type code given at
 * construction and casting target to the class that action expects. A target of the wrong class
 * for its code makes onClick throw ClassCastException. Codes 8, 11 and 21 share
 * ClickGate.lastClickTime, so a click accepted by any one of them blocks all three for the next
 * 500 ms. Any code outside 0 to 28 falls to the last branch, which treats target as a
 * SaveFormatDialogFragment.
 */
package app.dispatch

import android.content.Intent
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import app.autorecord.AutoRecordPermissionHelper
import app.background.BgmGuideDialog
import app.background.BgmSaveLoadingDialog
import app.background.BgmTrimHintDialog
import app.callbacks2.ResultHandler as ConfirmCallbackFour
import app.callbacks2.CallbackAdapter2 as DeleteConfirmCallback
import app.click.ClickGate
import app.clicks.PasswordFieldHolder
import app.common.DialogTags
import app.common.Logs
import config.AppConfig
import app.dialog.AddTagDialog
import app.dialog.AskUseBluetoothDialog
import app.dialog.DeleteConfirmDialogFragment
import app.dialog.DeleteRestoreDialogFragment
import app.dialog.FreeSpaceDialog
import app.dialog.SaveFormatDialogFragment
import app.dialog.SortDialog2
import app.format.FormatUtils
import app.home.HomeAdapter
import app.lambda.LambdaDispatcher
import playlist.PlaylistView
import app.rename.DispatchFunction1
import app.strings.StringCodec
import app.subscribe.BillingFlags
import app.subscribe.SubscribeTypeChooseFragment
import app.subscription.BillingPeriod
import app.support2.LiveTranscribeBannerFragment
import tag.rename.RenameTagDialog
import app.tasks.PageViewHolder
import authorize.ClickSource
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.common.fax
import com.inmobi.media.Xg
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog
import voicerecorder.audiorecorder.voice.databinding.ActivityTranscriptionLanguageBinding
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.AnalyticsLogger
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.ConfigKeyB
import voicerecorder.audiorecorder.voice.util.DefaultValue
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.FallbackValue
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.IapRatio
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecordUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SettingKeyFive
import voicerecorder.audiorecorder.voice.util.SettingKeySix
import voicerecorder.audiorecorder.voice.util.StorageUtils
import voicerecorder.audiorecorder.voice.util.ToastMessages2
import voicerecorder.audiorecorder.voice.util.ToastMessagesA

/**
 * target is held as Any and only cast inside onClick, so the match between target and type is
 * checked when the click happens, not when the listener is built.
 */
class ClickHandler2(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val _lock = PlayActivity.sRunning
                val a = target as PlayActivity
                a.hideControls()
                a.getPlayViewModel().togglePlayback()
            }
            1 -> {
                // Toggles whether a password field masks its text.
                val a = target as PasswordFieldHolder
                val edt = a.editText
                edt?.let {
                    // The caret position is read before the swap and set back afterwards, so
                    // toggling keeps the cursor where the user left it.
                    val pos = it.selectionEnd

                    // A PasswordTransformationMethod means the text is masked, so it is cleared;
                    // any other value, null included, means the text is shown, so masking is
                    // applied.
                    if (a.editText?.transformationMethod is PasswordTransformationMethod) {
                        it.transformationMethod = null // show
                    } else {
                        it.transformationMethod = PasswordTransformationMethod.getInstance() // hide
                    }

                    // selectionEnd is -1 when the field has no selection, and that value is not
                    // passed to setSelection.
                    if (pos >= 0) {
                        it.setSelection(pos)
                    }
                    // Runs after the swap, so the icon reflects the new masked or shown state.
                    a.refreshIconState()
                }
            }
            2 -> {
                val a = target as PageViewHolder
                a.presenter.onAction()

            }
            3 -> {
                // Logs an event before opening SettingsActivity with the arguments 3 and false.
                val a = target as ViewGroup
                EventLogger2.logEvent(a.context, StringCodec.decode("", ""), FormatUtils.format(arrayOf<Any?>(), 1, StringCodec.decode("", ""), "", ""))
                SettingsActivity.start(a.context, 3, false)
            }
            4 -> {
                val a = target as LambdaDispatcher
                a.invoke()
            }
            5 -> {
                // A tap here always selects exactly one star, first in the display and then
                // through the selection handler.
                val a = target as RateLayout
                a.updateStars(1)
                a.onStarSelected(1)
            }
            6 -> {
                val a = target as DiscountSubscribeActivity
                // Only SKU types 6, 7, 8, 9 and 13 log an event; any other type skips logging, but
                // the purchase below still starts.
                when(a.getSkuType()) {
                    6 -> FallbackValue.instance.log(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    7 -> DefaultValue.instance.log(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    8 -> SettingKeyFive.instance.log(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    9 -> SettingKeySix.instance.log(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    13 -> ConfigKeyB.instance.log(StringCodec.decode("", ""))
                }

                val sku_year = BillingFlags.productDetails
                val year = BillingFlags.offerDetails
                // The pending subscription record is stored before the purchase launches. Price
                // and currency come from the first pricing phase; with no offer or no phases the
                // price falls back to 0 and the token and currency are null.
                BillingFlags.pendingInfo = BillingFlags.SubscriptionInfo(year?.offerToken, sku_year?.productId, year?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros ?: 0L, year?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode, StringCodec.decode("", ""), 5)
                IapRatio.subscribe(year?.basePlanId, sku_year?.productId, BillingPeriod.YEARLY, true)
                // The offer token passed here is the same one stored in pendingInfo above.
                BillingFlags.launchPurchase(a, sku_year, year?.offerToken)

            }
            7 -> {
                val a = target as MainActivity
                a.playlistView?.showSignInDialog(true)
            }
            8 -> {
                // Example: last accepted click at 1000 ms and now 1400 ms gives 400, below 500, so
                // the click is ignored and only the debug log at the end runs; at 1500 ms it is
                // accepted.
                val currentTime = SystemClock.elapsedRealtime()
                // ignore repeated clicks within 500 ms
                if (currentTime - ClickGate.lastClickTime >= 500L) {
                    ClickGate.lastClickTime = currentTime
                    val a = target as MergeResultActivity
                    val mergeItems = a.allItems
                    // Every item must be intact, not processing and not pinned, or the click ends
                    // silently. The gate time is already updated, so a retry within 500 ms is also
                    // ignored. An empty list passes this check.
                    if (!mergeItems.all { it.isIntact() && !it.isProcessing && !it.isPinned }) {
                        return
                    }
                    ToastMessagesA.showToast(ToastMessagesA.message11)
                    val list = a.allItems
                    // If any item is editable, the delete-confirm dialog is used; otherwise the
                    // delete-restore dialog. Each dialog's static flag is set before the dialog is
                    // created.
                    if (list.firstOrNull { it.isEditable() } != null) {
                        DeleteConfirmDialogFragment.isCombinedSuccess = true
                        // The callback object is cast to the function type the factory takes; it
                        // receives two Boolean results.
                        val dialog = DeleteConfirmDialogFragment.Factory.create(list, DeleteConfirmCallback(0, a, list) as (Boolean, Boolean) -> Unit)
                        val managerTwo = a.supportFragmentManager
                        dialog.show(managerTwo, DialogTags.build("", "", managerTwo, "", ""))
                        return
                    }
                    DeleteRestoreDialogFragment.isRestoring = true
                    val d = DeleteRestoreDialogFragment.DeleteRestoreDialogFactory.create(list, ConfirmCallbackFour(0, a, list) as (Boolean) -> Unit)
                    val managerTwo = a.supportFragmentManager
                    d.show(managerTwo, DialogTags.build("", "", managerTwo, "", ""))
                    // Both dialog paths return, so the debug log below runs only for a click that
                    // the gate rejected.
                    return
                }
                // Reached only when the click fell within 500 ms of the last accepted one.
                Logs.debug("", "", LogUtils2.instance)
            }
            9 -> {
                EventLogger2.trackEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
                AppConfig.openedSystemSettings = true
                val a = target as SettingsActivity
                AppConfig.openedSystemSettings = true
                // The settings flag is set and the mode is marked as selected before the system
                // screen opens.
                AutoRecordPermissionHelper.markModeSelected()
                // The action and every extra key come from StringCodec. The package name is put
                // under two keys, alongside the app's uid.
                val intent = Intent().apply {
                    action = StringCodec.decode("", "")
                    putExtra(StringCodec.decode("", ""), a.packageName)
                    putExtra(StringCodec.decode("", ""), a.applicationInfo.uid)
                    putExtra(StringCodec.decode("", ""), a.packageName)
                }
                a.startActivity(intent)

            }
            10 -> {
                // Leaves search mode: the search group becomes INVISIBLE, so it keeps its layout
                // space, the normal group is shown, the query is cleared and the keyboard is
                // closed.
                val a = target as ActivityTranscriptionLanguageBinding
                a.groupSearch.visibility = View.INVISIBLE
                a.groupNormal.visibility = View.VISIBLE
                val edtSearch = a.edtSearch
                edtSearch.setText("")
                RecorderUtils.hideKeyboard(edtSearch)
            }
            11 -> {
                val _lock = TrashActivity.sRunning
                val currentTime = SystemClock.elapsedRealtime()
                // ignore repeated clicks within 500 ms
                if (currentTime - ClickGate.lastClickTime < 500L) {
                    Logs.debug("", "", LogUtils2.instance)
                } else {
                    ClickGate.lastClickTime = currentTime
                    val a = target as TrashActivity
                    val allAudios = a.adapter.data

                    // The selection is rebuilt from the adapter's current data, so ids in
                    // selectedIds with no matching item are dropped.
                    val selectedItems = allAudios.filter { it.id in a.selectedIds}

                    PlaylistView.isSearchFlagA = true

                    // Only items stored under the current storage path count toward the size.
                    // Example: selected items of 3 MB and 5 MB on that path and 2 MB elsewhere
                    // give 8 MB.
                    val totalSize = selectedItems.filter {
                        it.path == StorageUtils.getCurrentPath()
                    }.sumOf { it.size }

                    // A total of 0 skips the space check entirely. Without enough room, a
                    // free-space dialog is shown, the activity marks an action as pending, and no
                    // work starts.
                    if (totalSize > 0 && !FileUtil.hasSpaceFor(totalSize, false)) {
                        FreeSpaceDialog.Creator.newInstance(1, 6, 0L).run {
                            // The dismiss listener dispatches action 13 back to the same activity.
                            onDismissListener = ActionDispatcher2(a, 13) as () -> Unit
                            val managerThree = a.supportFragmentManager
                            show(managerThree, DialogTags.build("", "", managerThree, "", ""))
                        }
                        a.isPendingAction = true
                        return
                    }

                    // The loading dialog is shown on the main thread before the background job is
                    // queued with the selected items.
                    a.showLoadingDialog(0)
                    BackgroundExecutors.executor.execute(DispatchRunnable2(8, selectedItems, a))
                }
            }
            12 -> {
                val a = target as SubscribeTypeChooseFragment
                // A null view model makes this tap do nothing.
                val viewModel = a.getViewModel()
                viewModel?.subscribe(BillingPeriod.LIFETIME)
            }
            13 -> {
                // Only the Function1 cast is checked at runtime; its View and Unit type arguments
                // are not, so a function of another parameter type fails only when it is called.
                @Suppress("UNCHECKED_CAST")
                Xg.c(target as Function1<View, Unit>, view)
            }
            14 -> {
                val a = target as TagManageActivity
                a.onBackPressed()
            }
            15 -> {
                val a = target as RenameTagDialog
                a.dismissAllowingStateLoss()
            }
            16 -> {
                val a = target as com.my.target.u_2
                a.u?.c()
            }
            17 -> {
                val a = target as com.my.target.a0_2
                a.A?.c()
            }
            18 -> {
                // The record mode switches to Transcribe only when the fragment has a context. The
                // subscriber event is conditional, but the analytics event is always logged.
                val a = target as LiveTranscribeBannerFragment


                a.context?.let {
                    RecordUtils.applyRecordMode(it, RecordMode.Transcribe)
                }

                if (BillingFlags.isSubscribed()) {
                    EventLogger2.logEvent(a.context, StringCodec.decode("", ""), StringCodec.decode("", ""))

                }

                AnalyticsLogger.logGaEvent(StringCodec.decode("", ""))



                val activity = a.activity
                // The primary action runs only when the hosting activity implements
                // TranscribeHost; otherwise the click ends after logging.
                if (activity !is LiveTranscribeBannerFragment.TranscribeHost) return

                activity.onPrimaryAction()


            }
            19 -> {
                val a = target as HomeAdapter
                // Does nothing without a callback. With one, the event is logged even if the host
                // activity reference then returns null and the record flow is not started.
                a.callback?.let {
                    val currentContext = it.fragment.context
                    EventLogger2.logEvent(currentContext, StringCodec.decode("", ""), StringCodec.decode("", ""))
                    val hostActivity = it.fragment.hostActivityRef.get()
                    if (hostActivity != null) {
                        // Starts recording in Internal mode with the home record-click source and
                        // the code 46.
                        MainActivity.startRecordFlow(hostActivity, true, null, RecordMode.Internal, ClickSource.HomeRecClick, 46)
                    }
                }
            }
            20 -> {
                fax.d(target as fax, view)

            }
            21 -> {
                val currentTime = SystemClock.elapsedRealtime()
                // ignore repeated clicks within 500 ms
                if (currentTime - ClickGate.lastClickTime < 500L) {
                    Logs.debug("", "", LogUtils2.instance)
                } else {
                    ClickGate.lastClickTime = currentTime
                    val a = target as BgmGuideDialog
                    // Steps 1 and 2 advance to the next step; any other step, including 3, closes
                    // the dialog.
                    when(a.step) {
                        1 -> a.showStep(2)
                        2 -> a.showStep(3)
                        else -> a.dismissAllowingStateLoss()
                    }
                }
            }
            22 -> {
                val a = target as DispatchFunction1
                // The function is called with -1 as its argument.
                a.invoke(-1)
            }
            23 -> {
                val a = target as BgmSaveDialog
                a.dismiss()
            }
            24 -> {
                val a = target as BgmSaveLoadingDialog
                // The dialog passes itself as the argument.
                a.onCreated(a)
            }
            25 -> {
                ToastMessages2.showMessage(ToastMessages2.confirmMessage)
                val a = target as BgmTrimHintDialog
                // The confirmed flag is set before the dialog is dismissed, right after the
                // confirmation toast.
                a.confirmed = true
                a.dismissAllowingStateLoss()
            }
            26 -> {
                val a = target as AddTagDialog
                a.dismissAllowingStateLoss()
            }
            27 -> {
                val a = target as AskUseBluetoothDialog
                // Records option 2 as the user's choice before closing.
                a.selectedOption = 2
                a.dismiss()
            }
            28 -> {
                val a = target as SortDialog2
                a.dismiss()
                // one of four sort keys combined with one of two orders
                val selectedIndex = when {
                    // Example: Name with Older checked gives index 3, and Size with Newer gives 6.
                    // If no pair matches, the index falls back to 0, the same as Time with Newer.
                    a.binding.rbTime.isChecked && a.binding.rbNewer.isChecked -> 0
                    a.binding.rbTime.isChecked && a.binding.rbOlder.isChecked -> 1
                    a.binding.rbName.isChecked && a.binding.rbNewer.isChecked -> 2
                    a.binding.rbName.isChecked && a.binding.rbOlder.isChecked -> 3
                    a.binding.rbDuration.isChecked && a.binding.rbNewer.isChecked -> 4
                    a.binding.rbDuration.isChecked && a.binding.rbOlder.isChecked -> 5
                    a.binding.rbSize.isChecked && a.binding.rbNewer.isChecked -> 6
                    a.binding.rbSize.isChecked && a.binding.rbOlder.isChecked -> 7
                    else -> 0
                }
                // The index is passed on after the dialog has already been dismissed, and the
                // binding is still read at that point.
                a.onSortOptionSelected(selectedIndex)
            }
            else -> {
                // Catches every type code not listed above.
                val a = target as SaveFormatDialogFragment
                a.setSelected(true)
            }
        }
    }
}
