/*
 * Moves an audio to the trash and then leaves the result screen.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity as Audio
import app.audio.chunk.DeletedAudioEntity as AudioEntry
import audiolist.AudioListState
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.ViewUtils

internal suspend fun ResetAndExit(activity: CompressResultActivity, audio: Audio) {
  // The database and Drive work runs on the IO dispatcher. The calls after this block run back on
  // the caller's dispatcher, so the function should be called from the main thread.
  withContext(Dispatchers.IO) {
    audio.markTrashed(true)
    val path = audio.filePath()
    val name = audio.name
    val isFavorite = audio.isFavorite
    val size = audio.size
    val duration = audio.duration
    val createdTime = audio.createTime
    // The trash record copies path, name, size, duration, creation time and favorite flag, and
    // passes 0L as its first value.
    val entry = AudioEntry(0L, path, name, size, duration, createdTime, isFavorite)
    AppDataBase.instance.getThirdDao().insert(entry)
    DriveWorker.cancelWork(audio)
    DriveWorker.onAudioDeleted(audio)
  }
  PlaylistView.refreshId = -1L
  CompressResultActivity.pausePlaying(true)
  ViewUtils.showToast(activity.getString(R.string.asr_hi_state_text_13), 0, 0, 30, false, false)
  // The shared flags are set before leaving, so the list is marked for refresh when the user
  // returns to it.
  AudioListState.needsRefresh = true
  activity.onBackPressed()
}
