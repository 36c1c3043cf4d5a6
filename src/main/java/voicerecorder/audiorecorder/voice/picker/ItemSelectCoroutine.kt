/*
 * Runs AudioEntityLoader on the IO dispatcher so its file and storage work stays off the main
 * thread, then returns the loaded entity.
 */
package voicerecorder.audiorecorder.voice.picker

import app.audio.chunk.AudioEntity
import audio.picker.AudioItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemSelectCoroutine(private val item: AudioItem) {
    suspend operator fun invoke(): AudioEntity {
        val audioEntity =
            withContext(Dispatchers.IO) {
                AudioEntityLoader(item).load()
            }
        return audioEntity
    }
}
