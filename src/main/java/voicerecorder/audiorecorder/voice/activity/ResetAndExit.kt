package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Audio
import model.AudioEntry
import store.AppState
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.CommonUtils

internal suspend fun ResetAndExit(activity: CompressResultActivity, audio: Audio) {
  withContext(Dispatchers.IO) {
    audio.setDeleted(true)
    val path = audio.filePath()
    val name = audio.name
    val isFavorite = audio.isFavorite
    val size = audio.size
    val duration = audio.duration
    val createdTime = audio.createdTime
    val entry = AudioEntry(duration, path, size, isFavorite, 1, createdTime, name)
    AppDataBase.instance.audioEntryDao().insert(entry)
    DriveWorker.cancelWork(audio)
    DriveSync.deleteFromDrive(audio)
  }
  AppState.lastAudioId = -1L
  activity.refreshResult()
  CommonUtils.showToast(activity.getString(R.string.asr_hi_state_text_13), 0, 0, 30, false, false)
  AppState.listChanged = true
  activity.onBackPressed()
}
