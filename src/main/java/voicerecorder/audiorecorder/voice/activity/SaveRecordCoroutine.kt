/*
 * Marks the record trashed, stores a DeletedAudioEntity built from its id, file name, name, size,
 * duration and creation time through the third DAO, cancels its DriveWorker work, and then calls
 * DriveSync.upload. ExitAfterSaveCoroutine runs it on the IO dispatcher.
 */
package voicerecorder.audiorecorder.voice.activity

import app.audio.chunk.AudioEntity
import app.audio.chunk.DeletedAudioEntity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase

class SaveRecordCoroutine(private val record: AudioEntity) {
    suspend fun run() {
        record.markTrashed(true)
        val deletedAudioEntity = DeletedAudioEntity(
            record.id,
            record.getFileName(),
            record.name,
            record.size,
            record.duration,
            record.createTime
        )
        AppDataBase.instance.getThirdDao().insert(deletedAudioEntity)
        DriveWorker.cancelWork(record)
        DriveSync.upload(record)
    }
}
