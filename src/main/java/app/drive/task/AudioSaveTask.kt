package app.drive.task

import app.audio.chunk.AudioEntity
import app.dialog.ActionDispatcher
import app.ui.view.LambdaAction
import app.ui.view.LinkOptions
import strings.StringCipher
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.SettingKeyOne

class AudioSaveTask(private val kind: Int, private val audio: AudioEntity) : Runnable {
    override fun run() {
        val target = audio
        when (kind) {
            0 -> {
                val copy = DriveSyncUtils.requestLink(target, ActionDispatcher(target, 6))
                if (copy.isNotEmpty()) {
                    DriveSync.addLink(target, copy, false)
                }
            }
            else -> {
                val copy = DriveSyncUtils.requestLink(target, LambdaAction(target, 16))
                if (copy.isNotEmpty()) {
                    if (LinkOptions.autoCopy) {
                        SettingKeyOne.instance.show(StringCipher.decrypt("FG8CeSlh", "ojciJJMb"))
                    }
                    DriveSync.addLink(target, copy, LinkOptions.autoCopy)
                }
                App.mainHandler.post(AppUtils(2, target))
            }
        }
    }
}
