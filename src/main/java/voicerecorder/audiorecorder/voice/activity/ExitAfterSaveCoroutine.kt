/*
 * Finishes the save flow: it runs SaveRecordCoroutine on the IO dispatcher and, once that
 * completes, returns to the caller's context to hide the loading view, show a toast, flag the
 * playlist for refresh and leave the screen.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.audio.chunk.AudioEntity
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class ExitAfterSaveCoroutine(private val record: AudioEntity,private val activity: RecordSaveActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SaveRecordCoroutine(record).run()
        }
        PlaylistView.refreshId = -1L
        activity.hideLoading()
        RecorderUtils.showToast(
            activity.getString(2131886327),
            0,
            0,
            30,
            false,
            false
        )
        PlaylistView.needsRefresh = true
        activity.onBackPressed()
    }
}
