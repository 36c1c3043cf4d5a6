package app.callbacks2

import app.audio.chunk.AudioEntity
import app.dispatch.TaskDispatcher
import java.io.File
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/** Deletes the merge inputs off the main thread, then hands the deleted list to TaskDispatcher kind 4. */
class BackgroundTask(
    private val kind: Int,
    private val list: ArrayList<*>,
    private val activity: MergeResultActivity,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        val deleted = ArrayList<AudioEntity>()
        for (item in list) {
            val audio = item as? AudioEntity ?: continue
            File(audio.getFullPath()).delete()
            AudioEntityManagerService.getInstance().deleteAudio(audio)
            deleted.add(audio)
        }
        App.mainHandler.post(TaskDispatcher(4, activity, deleted))
    }
}
