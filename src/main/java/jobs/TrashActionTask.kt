package jobs

import app.audio.chunk.AudioEntity
import app.dispatch.TaskDispatcher
import java.io.File
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/** Deletes a trashed recording for good, then lets TaskDispatcher kind 5 refresh the trash list. */
class TrashActionTask(
    private val audio: AudioEntity,
    private val activity: TrashActivity,
    private val adapter: TrashActivity.TrashAdapter,
    private val kind: Int
) : Runnable {
    override fun run() {
        File(audio.getFullPath()).delete()
        AudioEntityManagerService.getInstance().deleteAudio(audio)
        App.mainHandler.post(TaskDispatcher(5, activity, adapter))
    }
}
