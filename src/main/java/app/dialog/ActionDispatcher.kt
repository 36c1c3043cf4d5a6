/*
 * Returns the result of one of many deferred actions from a single function object. The
 * constructor stores a target and an integer kind, and each invoke casts the target to the type
 * that kind expects. It then returns a view, binding, adapter, entity, observer or Unit. Nothing
 * is cached, so every invoke repeats its work or posts a fresh task, and a target that does not
 * match its kind makes the cast throw ClassCastException.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.audio.chunk.AudioEntity
import app.audio.chunk.ChunkEntity
import app.chunk2.CancelableChunkRecord
import app.base.BaseViewHolder
import app.dispatch.ActionFunction
import app.drive.task.AudioActionTask
import app.drive.task.DriveLinkWrapper
import app.drive.task.MultiTask
import app.home.HomeAdapter
import app.media2.AppUtils
import app.subscription.Event
import permission.PermissionFlags
import playlist.HomeCallback
import playlist.HomeView
import playlist.Listener
import playlist.RestoredFragment
import playlist.SubscribeMonthlyFragment
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogSdCardStatusBinding
import voicerecorder.audiorecorder.voice.databinding.ViewRestorableHeaderBinding
import voicerecorder.audiorecorder.voice.dialogmanager.RouteDialogOrPermissionHandleActivity
import voicerecorder.audiorecorder.voice.fragment.RestorableFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreMultiChooseFragment
import voicerecorder.audiorecorder.voice.fragment.RestoreSearchFragment
import voicerecorder.audiorecorder.voice.picker.AudioContentObserver
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

class ActionDispatcher(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0, 2 and 3 read a lazy property's value, so the first invoke creates that binding.
     * Kinds 13 to 23 have no branch of their own and fall to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as RenameMarkDialog).titleView.value.btnCancel
        // requireView throws until the dialog's view exists, so kind 1 only works after view
        // creation, and each call binds a new binding over that view.
        1 -> DialogSdCardStatusBinding.bind((target as SdCardStatusDialog2).requireView())
        2 -> (target as SampleRateBitRateDialog).binding.value.btnCancel
        3 -> (target as SignInGoogleDialog).binding.value.ivClose
        4 -> {
            val record = target as CancelableChunkRecord
            val chunk = record.store
            // The scale uses the record's own index, while the chunk's index is what goes into the
            // entity below.
            val scale = AppUtils.calculateScale(chunk.amplitude, record.index)
            ChunkEntity(
                0, chunk.audioId,
                record.store.amplitude,
                false,
                chunk.index,
                false,
                scale,
            ).apply {
                minAmplitude = height
            }
        }
        5 -> run {
            // The flag is raised before the settings request is started.
            PermissionFlags.openedSettings = true
            val activity = target as RouteDialogOrPermissionHandleActivity
            RecorderUtils.openAppSettingsForResult(activity, activity.packageName)
            EventLogger2.logEvent(activity, B6.A_2.p("", ""), B6.A_2.p("", ""))
            if (Settings2.isLoggingEnabled()) {
                LogUtils.log(B6.A_2.p("", ""))
            }
            Unit
        }

        6 -> {
            // Kinds 6 and 7 only queue their task on the main handler and return Unit at once, so
            // the task runs later on the main thread, not inside invoke.
            App.mainHandler.post(AudioActionTask(4, target as AudioEntity))
            Unit
        }

        7 -> {
            App.mainHandler.post(MultiTask(target as DriveLinkWrapper, 1))
            Unit
        }

        8 -> {
            val homeView = target as HomeView
            val homeCallback = HomeCallback(homeView)
            HomeAdapter(homeCallback).apply {
                childIds = intArrayOf(R.id.iv_record_container, R.id.iv_note, R.id.iv_forcibly)
                childClickListener = Listener(homeView)
            }
        }

        9 -> {
            val fragment = target as RestoreMultiChooseFragment
            RestorableFragment.RestorableAdapter(
                selectEnabled = true,
                onBindItem = ActionFunction(fragment, 22) as (BaseViewHolder) -> Unit,
            ).apply {
                // Reading selectionLazy.value creates the fragment's selection header on first
                // use, and the adapter shows it as its header.
                headerView = fragment.selectionLazy.value
                itemClickListener = RestoreMultiChooseFragment.ItemSelectionListener(this, fragment)
                childIds = intArrayOf(R.id.iv_download, R.id.iv_pause)
                childClickListener = RestoreMultiChooseFragment.DownloadActionListener(this, fragment)
            }
        }

        10 -> {
            val fragment = target as RestoreSearchFragment
            // Inflating against the recycler view with attachToRoot false gives the header layout
            // params from the list without adding it to the list; a null fragment binding gives a
            // null parent.
            val inflated = LayoutInflater
                .from(fragment.hostActivity())
                .inflate(R.layout.view_restorable_header, fragment.binding?.recyclerView, false)
            val viewRestorableHeaderBinding = ViewRestorableHeaderBinding.bind(inflated)
            viewRestorableHeaderBinding.ivSearch.visibility = View.GONE
            viewRestorableHeaderBinding.ivMultiChoose.visibility = View.GONE
            viewRestorableHeaderBinding.ivRefresh.visibility = View.GONE
            // The header binding is stored on the fragment before the root view is returned.
            fragment.headerBinding = viewRestorableHeaderBinding
            inflated
        }

        11 -> (target as RestoredFragment).RestoredAdapter()
        12 -> {
            val fragment = target as SubscribeMonthlyFragment
            // The action is dropped when the host activity is no longer alive or the fragment has
            // no view model.
            if (RecorderUtils.isActivityAlive(fragment.hostActivity())) {
                fragment.subscribeViewModel?.handleAction(Event())
            }
            Unit
        }

        // Null arguments give 0, and so does a missing key, since Bundle.getInt defaults to 0.
        24 -> (target as FreeSpaceDialog).arguments?.getInt(B6.A_2.p("", "")) ?: 0
        else -> AudioContentObserver(target as AudioPickerActivity, Handler(Looper.getMainLooper()))
    }
}
