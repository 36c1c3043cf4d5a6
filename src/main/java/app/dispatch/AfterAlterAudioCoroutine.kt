/*
 * Reloads the audio entity by id on the IO dispatcher and returns early if none is found.
 * Otherwise it stores the entity as the play screen's current audio, even when the entity is
 * invalid, and shows its title and formatted info only when it is valid. With sync set, the
 * play_in_background toast follows 100 ms later.
 */
package app.dispatch

import app.format.formatInfo
import app.format.parseInfo
import app.service.PlayServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.room.AppDataBase

internal suspend fun PlayActivity.afterAlterAudioCoroutine(sync: Boolean, id: Long) {
    val newAudioFile =
        withContext(Dispatchers.IO){ AppDataBase.instance.getFirstDao().getById(id) } ?:return

    val audioFile = newAudioFile
    viewModel().currentAudio = audioFile

    if (!audioFile.isInvalid()) {
        showTitle(audioFile.audioName)
        val info = parseInfo(audioFile.rawInfo)
        val text = formatInfo(info, this)
        showInfo(text)
    }
    if (sync) {
        App.mainHandler.postDelayed(TaskRunner(this, 0), 100)
    }

    // Keep the name held by the playback service in step with the edited entity
    val audioName = audioFile.audioName
    val controller = PlayServiceManager.controller
    if (controller != null) {
        val player = controller.service.player
        // The match is by id, so a player holding a different entry keeps its own name.
        if (player != null && player.audio.id == audioFile.id) {
            player.audio.audioName = audioName
        }
    }
}
