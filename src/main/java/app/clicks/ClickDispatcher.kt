/*
 * Routes every click of a shared View.OnClickListener by an integer action code: onClick casts the
 * stored target to the type that code expects and calls into it, so each target must be paired
 * with the right code at construction or the cast throws ClassCastException. Codes with no branch,
 * such as 1 or 25, do nothing. Codes 12 and 20 read and write the same static
 * ClickGate.lastClickTime, so a click handled by one blocks the other for 500 ms.
 */
package app.clicks

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.adapter.DispatchAdapter
import app.audio.chunk.AudioEntity
import app.background.BgmChunkLoadingDialog
import app.background.BgmTrimHintDialog
import click.ClickGate
import app.dialog.AddTagDialog
import app.dialog.AskUseBluetoothDialog
import app.dialog.BluetoothDisconnectedDialog
import app.dialog.ChooseTagDialog
import app.dialog.ChooseTagFooterProvider
import app.dialog.DeleteConfirmDialogFragment
import app.dialog.DiscardNoiseReductionDialog
import app.dialog.FreeSpaceDriveDialog
import app.dialog.ImportFromOtherAppsDialog
import app.dialog.PermissionDenyDialog
import app.dialog.SortDialog2
import voicerecorder.audiorecorder.voice.util.PrimaryListSupplier
import app.dispatch.UiCallbackLambda
import format.StringFormatter
import app.subscribe.SubscribeTypeChooseFragment
import app.subscription.BillingPeriod
import app.support2.LiveTranscribeBannerFragment
import app.text.StringDecoder
import app.ui.view.CheckLinkBubbleView
import app.util.AdLogger
import playlist.search.SearchAudioEntityFragment
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.common.fax
import com.inmobi.media.A3_2
import com.my.target.r_2
import kotlinx.coroutines.launch
import tag.rename.RenameTagDialog
import tag.rename.TagNameChange
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeEvent
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityTranscriptionLanguageBinding
import voicerecorder.audiorecorder.voice.trim.LottieFailCoroutine
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.ExtendedKeyHolder
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ScreenEvents
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.ToastMessagesA
import voicerecorder.audiorecorder.voice.util.ToastMessagesE

/** Shared click listener; [action] selects how the click is handled for [target]. */
class ClickDispatcher(val target: Any, val action: Int) :
    View.OnClickListener {
    /**
     * v is the clicked view. Some branches use its context or toggle its selected state, and the
     * rest act only on target.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> { (target as StatTrackerManager).handleClick() }
            // Search is closed only when the fragment's host is a MainActivity. A null or other
            // activity makes this a no-op.
            2 -> { (target as SearchAudioEntityFragment).activity.let { if (it is MainActivity) MainActivity.closeSearchOrMode(it, 3) } }
            // The context comes from the ViewGroup target, not from v. An event is logged before
            // settings is launched with arguments 7 and false.
            3 -> { val c = (target as ViewGroup).context; EventLogger2.logEvent(
                c,
                StringDecoder.decode("", ""),
                StringFormatter.format(arrayOf(), 1, StringDecoder.decode("", ""), "", "")
            ); SettingsActivity.Launcher.start(c, 7, false) }
            // The target is itself a function value and is invoked with no arguments.
            4 -> { (target as PrimaryListSupplier)() }
            // Resets the rating to zero stars by updating the display and then reporting a
            // selection of 0.
            5 -> { (target as RateLayout).apply { updateStars(0); onStarSelected(0) }  }
            6 -> { RecorderUtils.openPrivacyPolicy(target as DiscountSubscribeActivity) }
            7 -> {
                val activity = target as MainActivity
                activity.activityBinding?.let { RecorderUtils.hideKeyboard(it.edtSearchMulti) }
                // The view's selected flag works as a select-all toggle: the first click selects
                // every item and the next clears them. The keyboard is hidden first, unless the
                // binding is null. A null presenter still lets the flag flip.
                v.isSelected = !v.isSelected
                activity.recordingPresenter?.selectAllItems(v.isSelected)
            }
            // The message is shown before ConfirmEvent reaches the view model.
            8 -> { ShortMessages.showMessage(ShortMessages.mergeClickEvent); (target as MergeActivity).viewModel.handleEvent(MergeEvent.ConfirmEvent) }
            // Shows the search group (0 is View.VISIBLE), hides the normal group while keeping its
            // space (4 is View.INVISIBLE), and then focuses the search field with the keyboard.
            9 -> { (target as ActivityTranscriptionLanguageBinding).apply { groupSearch.setVisibility(0); groupNormal.setVisibility(4); StringDecoder.decode("", ""); RecorderUtils.showKeyboard(edtSearch);EventLogger2.logAppEvent(StringDecoder.decode("", ""),StringDecoder.decode("", "") ) } }
            10 -> { (target as SubscribeTypeChooseFragment).getViewModel()?.subscribe(BillingPeriod.YEARLY) }
            11 -> { A3_2.a(target as A3_2, v)  }
            12 -> {
                // Ignore a click that follows the previous one within 500 ms.
                val now = SystemClock.elapsedRealtime()
                // Debounce trace: with lastClickTime 1000, a click at 1300 (300 ms) is rejected
                // and the timestamp is not updated. A click at 1600 (600 ms) is accepted and
                // stores 1600. Rejected clicks therefore never extend the window.
                if (now - ClickGate.lastClickTime < 500) DispatchAdapter.copyResolvedText("", "", LogUtils2) else {
                    // Dispatches a TagNameChange that pairs the current name from the view model
                    // state with the text now in the edit field.
                    ClickGate.lastClickTime = now; val dialog = target as RenameTagDialog; val binding = dialog.binding; dialog.viewModel.dispatch(TagNameChange(dialog.viewModel.state.currentTagName, binding.edtTagName.text.toString())) }
            }
            13 -> { (target as r_2).run { val c = v.context; val handler = b; if (handler == null) { d?.let { AdLogger.track(it, null, null, null, c) } } else if (!handler.d()) handler.b(c) } }
            // The safe cast means a host activity that does not implement TranscribeHost gets only
            // the logged event.
            14 -> { val fragment = target as LiveTranscribeBannerFragment; EventLogger2.logEvent(fragment.context, StringDecoder.decode("", ""),StringDecoder.decode("", "") );(fragment.activity as? LiveTranscribeBannerFragment.TranscribeHost)?.onPrimaryAction() }
            // The coroutine runs in the activity's lifecycleScope, so it is cancelled when that
            // activity is destroyed.
            15 -> { (target as TrimTutorialActivity.PageHolder).activity.lifecycleScope.launch(block = LottieFailCoroutine(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
            16 -> { (target as Function0<*>).invoke() }
            17 -> {fax.e(target as fax, v)}
            // The dialog passes itself to its own callback.
            18 -> { val dialog = target as BgmChunkLoadingDialog; dialog.callback.invoke(dialog) }
            19 -> {(target as BgmTrimHintDialog).onActionClick()}
            // Uses the same 500 ms gate as code 12 and shares its timestamp. When accepted, the
            // bubble is dismissed first and its optional callback is notified after.
            20 -> {val p = SystemClock.elapsedRealtime(); if (p - ClickGate.lastClickTime < 500) DispatchAdapter.copyResolvedText("", "", LogUtils2) else {ClickGate.lastClickTime = p; (target as CheckLinkBubbleView).run {
                    dismiss();callback?.onDismiss()} } }
            // Option 1 is recorded before dismissing, so it is already set while the dismissal
            // runs.
            21 -> {(target as AskUseBluetoothDialog).let { it.selectedOption = 1; it.dismiss() }}
            22 -> { (target as SortDialog2).dismiss() }
            // The cancel handler runs before the dialog is dismissed.
            23 -> {(target as BluetoothDisconnectedDialog).let { it.onCancel.invoke(); it.dismiss() } }
            24 -> {
                // With no current activity or fragment manager, the click returns early and
                // nothing changes.
                val activity = ActivityStack.getCurrentActivity() ?: return
                val fragmentManager = activity.supportFragmentManager ?: return
                val dialog = target as ChooseTagDialog
                // The chooser is hidden with alpha 0 rather than dismissed, so it stays in place
                // behind the new dialog.
                dialog.binding?.root?.alpha = 0f
                // Uses the first tag entry as the audio. A null or empty list gives null, which is
                // still placed in the arguments.
                val audio = dialog.tags?.getOrNull(0) as AudioEntity?
                val callback = UiCallbackLambda(dialog, 14)
                // The add-tag dialog's selection callback and dismiss action both refer back to
                // the chooser dialog.
                AddTagDialog().apply {
                    arguments = bundleOf(StringDecoder.decode("", "") to audio)
                    onTagSelected = callback as (voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag) -> Unit
                    dismissAction = ChooseTagFooterProvider(dialog, 1) as () -> Unit
                    show(fragmentManager, StringDecoder.decode("", ""))
                }
            }
            26 -> {
                val dialog = target as DiscardNoiseReductionDialog
                var count = 0
                // Counts the checked effects and logs the gaName of each one.
                for (effect in dialog.effects) if (effect.checked) { count++; LabelKey.instance.log(StringDecoder.decode("", ""), effect.gaName) }
                // Only when at least one effect is checked does it log a summary, show the notice
                // and dismiss the dialog. With none checked, the dialog stays open. The notice's
                // flag is whether the dialog's context is a MainActivity.
                if (count > 0) { LabelKey.instance.log(StringDecoder.decode("", "")); RecorderUtils.showNotice(dialog.getString(2131887053), 0, 0, 28, dialog.context is MainActivity, false);dialog.dismiss() }
            }
            // Dismisses the dialog and does nothing else.
            27 -> {(target as FreeSpaceDriveDialog).dismiss()}
            28 -> {(target as ImportFromOtherAppsDialog).dismiss()}
        }
    }
}
