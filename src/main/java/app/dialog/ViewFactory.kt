/*
 * Acts as a parameterless function whose result depends on requestCode. It casts owner to the
 * class that code expects and returns that owner's view binding, a single view from it, a new
 * adapter or spacer view, a ViewModel or another value; otherwise it performs an action and
 * returns Unit. Nothing is computed at construction; all the work happens in invoke, each time it
 * is called. An owner of the wrong type for its code fails with ClassCastException at call time,
 * and any code outside 0 to 16 treats owner as a Boolean callback.
 */
package app.dialog

import app.base.BaseViewHolder
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dispatch.BranchedLambda
import playlist.HomeView
import playlist.SubscribeMonthlyFragment
import app.subscription.SubscribeViewModel
import kotlin.jvm.functions.Function1
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogEditWordBinding
import voicerecorder.audiorecorder.voice.databinding.DialogForciblyPauseBinding
import voicerecorder.audiorecorder.voice.databinding.DialogFreeSpaceBinding
import voicerecorder.audiorecorder.voice.databinding.DialogImportMethodBinding
import voicerecorder.audiorecorder.voice.databinding.DialogInputBinding
import voicerecorder.audiorecorder.voice.databinding.DialogQuitAdBinding
import voicerecorder.audiorecorder.voice.databinding.DialogRenameMarkBinding
import voicerecorder.audiorecorder.voice.databinding.DialogSampleRateBitRateBinding
import voicerecorder.audiorecorder.voice.databinding.DialogSdCardStatusBinding
import voicerecorder.audiorecorder.voice.databinding.DialogSignInGoogleBinding
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

class ViewFactory(private val owner: Any, private val requestCode: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (requestCode) {
            0 -> {
                val frag = owner as InputDialogFragment
                // requireView throws if the fragment's view has not been created, so codes that
                // bind a view must be invoked after onCreateView.
                return DialogInputBinding.bind(frag.requireView())
            }
            1 -> {
                val dlg = owner as EditWordDialog
                // Forces the dialog's titleView lazy and returns only its save button.
                return (dlg.titleView.value as DialogEditWordBinding).btnSave
            }
            2 -> {
                val dlg = owner as ForciblyPauseDialog
                return DialogForciblyPauseBinding.bind(dlg.requireView())
            }
            3 -> {
                val dlg = owner as FreeSpaceDialog
                return DialogFreeSpaceBinding.bind(dlg.requireView())
            }
            4 -> {
                val dlg = owner as ImportMethodDialog
                return DialogImportMethodBinding.bind(dlg.requireView())
            }
            5 -> {
                val dlg = owner as SdCardStatusDialog
                return DialogSdCardStatusBinding.bind(dlg.requireView())
            }
            6 -> {
                val dlg = owner as QuitAdDialog
                return DialogQuitAdBinding.bind(dlg.requireView())
            }
            7 -> {
                val dlg = owner as RenameMarkDialog
                return (dlg.titleView.value as DialogRenameMarkBinding).btnOk
            }
            8 -> {
                val dlg = owner as SampleRateBitRateDialog
                // Reading binding.value forces SampleRateBitRateDialog's lazy, which binds
                // requireView() on first use.
                return (dlg.binding.value as DialogSampleRateBitRateBinding).btnCancel
            }
            9 -> {
                val dlg = owner as SaveRecordDialog
                // Runs only for its side effect; the Unit result carries no value.
                dlg.setEditMode(false)
                return Unit
            }
            10 -> {
                val dlg = owner as SignInGoogleDialog
                return (dlg.binding.value as DialogSignInGoogleBinding).btnSign
            }
            11 -> {
                val view = owner as HomeView
                return view.listIncludeCustom
            }
            12 -> {
                val frag = owner as RestorableFragment
                // The item binder is a BranchedLambda for the same fragment with code 21, cast to
                // the expected function type; childIds names the download and pause icons, set
                // alongside DownloadPauseClickListener.
                val adapter = RestorableFragment.RestorableAdapter(
                    false,
                    BranchedLambda(frag, 21) as (BaseViewHolder) -> Unit
                )
                adapter.childIds = intArrayOf(R.id.iv_download, R.id.iv_pause)
                adapter.childClickListener = RestorableFragment.DownloadPauseClickListener(adapter, frag)
                adapter.itemLongClickListener = RestorableFragment.ItemLongClickListener(adapter, frag)
                return adapter
            }
            13 -> {
                val frag = owner as RestoreSearchFragment
                // frag.viewModel serves as the Context both for the view and for converting dp_9
                // to pixels; a width of -1 is MATCH_PARENT.
                val spacer = View(frag.viewModel)
                spacer.setLayoutParams(
                    FrameLayout.LayoutParams(
                        -1,
                        RecorderUtils.getDimensionPixels(R.dimen.dp_9, frag.viewModel)
                    )
                )
                return spacer
            }
            14 -> {
                val frag = owner as SubscribeMonthlyFragment
                val act: FragmentActivity? = frag.activity
                // Returns null while the fragment has no activity; otherwise the ViewModel is
                // scoped to the activity, so fragments of that activity that ask this way get the
                // same instance.
                return if (act == null) null else ViewModelProvider(act).get(SubscribeViewModel::class.java)
            }
            15 -> {
                val holder = owner as Settings2.Provider
                return holder.transform(holder.source())
            }
            16 -> {
                val printer = owner as voicerecorder.audiorecorder.voice.util.LogUtils2.ProxyPrinter
                return printer.delegate()
            }
            else -> {
                (owner as Function1<Boolean, Unit>).invoke(false)
                return Unit
            }
        }
    }
}
