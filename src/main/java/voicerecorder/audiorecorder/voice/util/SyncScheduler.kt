package voicerecorder.audiorecorder.voice.util

import androidx.work.WorkManager
import androidx.work.WorkRequest
import voicerecorder.audiorecorder.voice.App

// Holds a sync work request until it is handed to WorkManager.
object SyncScheduler {
    @JvmField
    var pendingRequest: WorkRequest? = null

    @JvmStatic
    fun schedule(request: WorkRequest?) {
        if (request != null) WorkManager.getInstance(App.instance).enqueue(request)
    }
}
