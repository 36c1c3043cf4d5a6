package app.events

import voicerecorder.audiorecorder.voice.drive.DriveSync

// Drive sync's observers re-read the state
class SyncStatusUpdate(private val syncing: Boolean) : Runnable {
    override fun run() = DriveSync.requestSync(null)
}
