/*
 * Builds one lazily requested value, chosen by an integer code: a fade animation, a dialog view or
 * binding, a list adapter, or a side effect that returns Unit. Each numbered case casts the stored
 * target to the type that code expects. Any code outside those cases falls to the default branch.
 * A mismatched target and code throws ClassCastException when the value is first requested.
 */
package app.ui.view

import app.dispatch.DispatchFunction13
import app.audio.chunk.AudioEntity

import android.view.View
import android.view.animation.AlphaAnimation

import com.solnedex.x2c.X2CFactory

import app.dialog.FeedbackDialog
import app.dialog.SortDialog
import app.dialog.ImportFromOtherAppsDialog
import app.dialog.KeepLiveDialog
import app.dialog.PermissionDenyDialog
import app.dialog.ChooseTagDialog
import app.dialog.QuitAdDialog
import app.dialog.RenameMarkDialog
import app.dialog.SampleRateBitRateDialog
import app.dialog.InputDialogFragment
import app.dialog.EditWordDialog

import kotlin.jvm.internal.Ref

import playlist.LazyOwner

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogFeedbackBinding
import voicerecorder.audiorecorder.voice.databinding.DialogImportFromOtherAppsBinding
import voicerecorder.audiorecorder.voice.databinding.DialogKeepLiveBinding
import voicerecorder.audiorecorder.voice.databinding.DialogSampleRateBitRateBinding
import voicerecorder.audiorecorder.voice.databinding.DialogSortBinding
import voicerecorder.audiorecorder.voice.databinding.ViewSearchEmptyBinding
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.picker.ItemClickListener
import voicerecorder.audiorecorder.voice.view.TrimRecordView

// Shared initializer for several lazy values; [type] selects which one is built from [target].
class BindingSupplier(@JvmField val target: Any?, @JvmField val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            // Builds a half-second fade from opaque to clear whose end may hide the trim view's
            // drag handle.
            0 -> {
                val alphaAnimation = AlphaAnimation(1f, 0f)
                alphaAnimation.duration = 500
                val view = target as TrimRecordView
                alphaAnimation.setAnimationListener(HideAnimationListener(view))
                // Tagging the handle with false lets HideAnimationListener hide it when the fade
                // ends. A different tag set before then keeps it visible.
                view.drugView.tag = false
                return alphaAnimation
            }
            // Tag list adapter whose footer is the dialog's manager view and whose item clicks are
            // sent back to the dialog.
            1 -> return (target as ChooseTagDialog).let { dialog ->
                dialog.TagAdapter().apply {
                    footerView = dialog.manager.value as View
                    itemClickListener = ChooseTagDialog.TagClickListener(dialog, this)
                }
            }
            // Codes 2, 3, 7 and 8 return a single view from the dialog rather than a whole
            // binding.
            2 -> return (target as InputDialogFragment).findView<View>(R.id.edt_save_title)
            3 -> return ((target as EditWordDialog).titleView.value as voicerecorder.audiorecorder.voice.databinding.DialogEditWordBinding).btnCancel
            // Codes 4, 5, 6, 9 and 10 bind to the dialog's existing root view, so requireView
            // throws if that view has not been created yet.
            4 -> return DialogFeedbackBinding.bind((target as FeedbackDialog).requireView())
            5 -> return DialogImportFromOtherAppsBinding.bind((target as ImportFromOtherAppsDialog).requireView())
            6 -> return DialogKeepLiveBinding.bind((target as KeepLiveDialog).requireView())
            7 -> return ((target as QuitAdDialog).bindingLazy.value as voicerecorder.audiorecorder.voice.databinding.DialogQuitAdBinding).layoutAd
            8 -> return (target as RenameMarkDialog).titleView.value.editText
            9 -> return DialogSampleRateBitRateBinding.bind((target as SampleRateBitRateDialog).requireView())
            10 -> return DialogSortBinding.bind((target as SortDialog).requireView())
            11 -> {
                // Puts the entity at the head of the worker queue, ahead of any waiting entries;
                // only the side effect matters.
                DriveWorker.queue.add(0, target as AudioEntity)
                return Unit
            }

            // Construction is left to the owner itself.
            12 -> return LazyOwner.createValue(target as LazyOwner)
            // Loading-state adapter prefilled with the fragment's placeholder items.
            13 -> return (target as RestorableFragment).LottieHeaderAdapter(
                R.layout.listitem_loading,
                (target as RestorableFragment).placeholderItems
            )
            14 -> return (target as RestoreSearchFragment).run {
                val adapter = RestorableFragment.RestorableAdapter(false, DispatchFunction13(this, 18) as (app.base.BaseViewHolder) -> Unit)
                // The search bar and empty view are stacked in the shared container, which then
                // becomes the adapter's header.
                container().addView(searchBar.value)
                container().addView(emptyView.value)
                adapter.headerView = container()
                // Only taps on the download and pause icons reach the drive download listener.
                adapter.childIds = intArrayOf(R.id.iv_download, R.id.iv_pause)
                adapter.childClickListener = RestoreSearchFragment.DriveDownloadListener(adapter, this)
                return adapter
            }
            15 -> {
                (target as Ref.ObjectRef<PermissionDenyDialog?>).element?.dismissDialog()
                return Unit
            }
            else -> return (target as AudioPickerActivity).run {
                AudioAdapter().apply {
                    // The empty view is inflated with the recycler view as parent; when binding is
                    // null, no parent is passed.
                    emptyView = ViewSearchEmptyBinding.bind(
                        X2CFactory.inflate(R.layout.view_search_empty, this@run, binding?.recyclerView)
                    ).rootView
                    // Taps on the play and use buttons go to the picker's item listener.
                    childIds = intArrayOf(R.id.iv_play, R.id.tv_use)
                    childClickListener = ItemClickListener(this, this@run)
                }
            }
        }
    }
}
