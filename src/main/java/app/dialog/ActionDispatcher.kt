package app.dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.audio.chunk.AudioEntity
import app.audio.chunk.ChunkEntity
import app.chunk2.CancelableChunkRecord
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
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

class ActionDispatcher(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as RenameMarkDialog).titleView.value.btnCancel
        1 -> DialogSdCardStatusBinding.bind((target as SdCardStatusDialog2).requireView())
        2 -> (target as SampleRateBitRateDialog).binding.value.btnCancel
        3 -> (target as SignInGoogleDialog).binding.value.ivClose
        4 -> {
            val record = target as CancelableChunkRecord
            val chunk = record.chunk
            val scale = AppUtils.calculateScale(chunk.size, record.index)
            ChunkEntity(
                chunk.audioId,
                record.chunk.size,
                false,
                chunk.source,
                false,
                scale,
                null,
            ).apply {
                initialHeight = height
            }
        }
        5 -> run {
            PermissionFlags.openedSettings = true
            val activity = target as RouteDialogOrPermissionHandleActivity
            RecorderUtils.openAppSettingsForResult(activity, activity.packageName)
            EventLogger2.logEvent(activity, B6.A_2.p("", ""), B6.A_2.p("", ""))
            if (Settings2.isLoggingEnabled()) {
                LogUtils.log(LogUtils.settingsEvent)
            }
            Unit
        }

        6 -> {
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
                onChildClickListener = Listener(homeView)
            }
        }

        9 -> {
            val fragment = target as RestoreMultiChooseFragment
            RestorableFragment.RestorableAdapter(
                isMultiChoose = true,
                onSelectionChanged = ActionFunction(fragment, 22),
            ).apply {
                headerView = fragment.selectionLazy.value
                itemClickListener = RestoreMultiChooseFragment.ItemSelectionListener(this, fragment)
                childIds = intArrayOf(R.id.iv_download, R.id.iv_pause)
                onChildClickListener = RestoreMultiChooseFragment.DownloadActionListener(this, fragment)
            }
        }

        10 -> {
            val fragment = target as RestoreSearchFragment
            val inflated = LayoutInflater
                .from(fragment.hostActivity())
                .inflate(R.layout.view_restorable_header, fragment.binding?.recyclerView, false)
            val viewRestorableHeaderBinding = ViewRestorableHeaderBinding.bind(inflated)
            viewRestorableHeaderBinding.iconSearch.visibility = View.GONE
            viewRestorableHeaderBinding.iconMultiChoose.visibility = View.GONE
            viewRestorableHeaderBinding.iconRefresh.visibility = View.GONE
            fragment.headerBinding = viewRestorableHeaderBinding
            inflated
        }

        11 -> (target as RestoredFragment).RestoredItemAdapter()
        24 -> (target as FreeSpaceDialog).arguments?.getInt(B6.A_2.p("", "")) ?: 0
        12 -> {
            val fragment = target as SubscribeMonthlyFragment
            if (RecorderUtils.isActivityAlive(fragment.hostActivity())) {
                fragment.viewModel3?.handleAction(Event())
            }
            Unit
        }

        else -> AudioPickerActivity.AudioContentObserver(target as AudioPickerActivity, Handler(Looper.getMainLooper()))
    }
}
