package drivesync

import android.content.Context
import voicerecorder.audiorecorder.voice.drive.DriveWorker

/** Background task of the Drive backup: kind 5 schedules the backup pass at app start. */
class DriveSyncTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5) DriveWorker.scheduleBackup(context)
    }
}
