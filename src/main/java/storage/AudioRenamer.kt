package storage

import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

object AudioRenamer {
    /** Renames the listed recording with id [id], then calls [callback] with whether one was found. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rename(id: Any?, name: String, callback: Any?) {
        val service = AudioEntityManagerService.getInstance()
        val audio = service.audioList.value.items.firstOrNull { it.id == id }
        if (audio != null) {
            audio.name = name
            service.updateAudio(audio)
        }
        (callback as? (Boolean) -> Any?)?.invoke(audio != null)
    }
}
