package app.drive.task

import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils

/**
 * Drive work for one recording, run on a background thread. Kind 1 makes the recording's share
 * link from its copy on Drive and puts it in the link list (a recording not found there is marked
 * as not backed up).
 */
class DriveRestoreTask(private val kind: Int, private val audio: AudioEntity) : Runnable {
    override fun run() {
        if (kind != 1) return
        val link = DriveSyncUtils.detectAudioOnDrive(audio) {
            AudioEntityManagerService.getInstance().setAudioFlag(audio.id, false)
        }
        DriveSync.links.firstOrNull { it.audio.id == audio.id }?.let { entry ->
            entry.link = link
            entry.failed = link.isEmpty()
            entry.pending = false
        }
        // A new link moves its entry up the list; a failure only refreshes it.
        DriveSync.updateLinks(SyncOptions(audio.id, if (link.isEmpty()) 3 else 2))
        if (link.isNotEmpty()) DriveSync.shareLink(link)
    }
}
