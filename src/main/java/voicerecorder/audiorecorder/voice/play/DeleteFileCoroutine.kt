/*
 * Trashes the recording currently held by the play screen's view model and returns it, or returns
 * null when no recording is loaded.
 */
package voicerecorder.audiorecorder.voice.play

import app.audio.chunk.AudioEntity
import app.audio.chunk.DeletedAudioEntity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/**
 * The trashed flag is set and saved first, then a deletion row with id 0 copies the file name,
 * name, size, duration, creation time and hidden flag, and the same entity goes to both Drive
 * calls.
 */
suspend fun deleteFileCoroutine(activity: PlayActivity): AudioEntity? { val session = activity.viewModel().audio; if (session != null) { session.markTrashed(true); AudioEntityManagerService.getInstance().updateAudio(session); AppDataBase.instance.getThirdDao().insert(DeletedAudioEntity(0L, session.getFileName(), session.name, session.size, session.duration, session.createTime, session.isHidden)); DriveWorker.enqueue(session); DriveSync.upload(session); return session } else { return null }
}
