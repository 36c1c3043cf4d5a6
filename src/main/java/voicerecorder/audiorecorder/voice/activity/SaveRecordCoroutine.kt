package voicerecorder.audiorecorder.voice.activity

import app.audio.chunk.AudioEntity
import app.audio.chunk.DeletedAudioEntity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase

class SaveRecordCoroutine(private val record: AudioEntity) {
    suspend fun run() {
        record.markDeleted(true)
        val deletedAudioEntity = DeletedAudioEntity(
            record.duration,
            record.getFileName(),
            record.size,
            record.isHidden,
            1,
            record.createTime
            ,record.extraInfo
        )
        AppDataBase.getInstance().getThirdDao().insert(deletedAudioEntity)
        DriveWorker.cancelWork(record)
        DriveSync.onRecordDeleted(record)
    }
}
