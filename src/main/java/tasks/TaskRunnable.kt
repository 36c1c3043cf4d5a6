package tasks

import voicerecorder.audiorecorder.voice.drive.DriveWorker

/** Backup was switched on while a sync is already scheduled: sync now. */
class TaskRunnable(private val kind: Int) : Runnable {
    override fun run() {
        DriveWorker.enqueueSync()
    }
}
