package app.dialog

import app.audio.chunk.AudioEntity
import app.drive.task.AudioActionTask
import app.drive.task.DriveLinkWrapper
import app.drive.task.MultiTask
import permission.PermissionFlags
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.databinding.DialogSdCardStatusBinding
import voicerecorder.audiorecorder.voice.dialogmanager.RouteDialogOrPermissionHandleActivity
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
        5 -> run {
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
            App.mainHandler.post(AudioActionTask(4, target as AudioEntity))
            Unit
        }

        7 -> {
            App.mainHandler.post(MultiTask(target as DriveLinkWrapper, 1))
            Unit
        }

        24 -> (target as FreeSpaceDialog).arguments?.getInt(B6.A_2.p("", "")) ?: 0
        else -> null
    }
}
