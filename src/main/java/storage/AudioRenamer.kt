package storage

import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors

object AudioRenamer {
    /** Renames the recording with id [id] off the main thread, then calls [callback] with whether it was found. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rename(id: Long, name: String, callback: Any?) {
        BackgroundExecutors.backgroundExecutor.execute {
            val audio = AppDataBase.instance.getFirstDao().getById(id)
            if (audio != null) {
                audio.name = name
                AudioEntityManagerService.getInstance().updateAudio(audio)
            }
            App.mainHandler.post { (callback as? (Boolean) -> Any?)?.invoke(audio != null) }
        }
    }
}
