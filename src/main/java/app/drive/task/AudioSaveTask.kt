/*
 * Looks for a recording's copy on Drive and, if one is found, syncs the recording against it. Kind
 * 0 does only that. Any other kind also shows a message while the link bubble is visible, and
 * afterwards always posts SyncAction(2, target) to the main handler, whether or not a copy was
 * found.
 */
package app.drive.task

import app.audio.chunk.AudioEntity
import app.dialog.ActionDispatcher
import app.ui.view.LambdaAction
import app.ui.view.CheckLinkBubbleView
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
                // An empty result means nothing was found, so no sync takes place.
                val copy = DriveSyncUtils.detectAudioOnDrive(target, ActionDispatcher(target, 6)::invoke)
                if (copy.isNotEmpty()) {
                    DriveSync.syncAudio(target, copy, false)
                }
            }
            else -> {
                val copy = DriveSyncUtils.detectAudioOnDrive(target, LambdaAction(target, 16)::invoke)
                if (copy.isNotEmpty()) {
                    if (CheckLinkBubbleView.isShowing) {
                        SettingKeyOne.instance.show(StringCipher.decrypt("FG8CeSlh", "ojciJJMb"))
                    }
                    // The bubble's visibility becomes the third argument here, while kind 0 always
                    // passes false.
                    DriveSync.syncAudio(target, copy, CheckLinkBubbleView.isShowing)
                }
                App.mainHandler.post(SyncAction(2, target))
            }
        }
    }
}
