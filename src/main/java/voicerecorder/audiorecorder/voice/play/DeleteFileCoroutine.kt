package voicerecorder.audiorecorder.voice.play

import app.audio.chunk.AudioEntity
import app.audio.chunk.DeletedAudioEntity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase

suspend fun deleteFileCoroutine(activity: PlayActivity): AudioEntity? { val session = activity.viewModel.recording; if (session != null) { session.markDeleted(true); AppDataBase.instance.deletedDao().insert(DeletedAudioEntity(session.duration, session.getFileName(), session.size, session.isHidden, 1, session.createTime, session.extraInfo)); DriveWorker.enqueue(session); DriveSync.upload(session); return session } else { return null }
}
