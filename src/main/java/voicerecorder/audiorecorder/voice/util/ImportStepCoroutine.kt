/*
 * Saves one imported audio entity and handles everything that follows it. It stores the entity
 * through the manager service and starts a drive sync when that is enabled. It then increments the
 * persisted import counter and logs analytics events chosen by `step` and by which bucket the new
 * count falls in. Finally it switches to the main thread and shows a toast. When the foreground
 * activity is `MainActivity` on tab 1, the new row id is also handed to `PlaylistView.refreshId`.
 */
package voicerecorder.audiorecorder.voice.util

import android.widget.Toast
import app.audio.chunk.AudioEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.util.ActivityStack.getCurrentActivity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/**
 * A `step` of exactly 1 logs its own event, and every other value logs the shared other-step
 * event.
 */
class ImportStepCoroutine(private val audio: AudioEntity, private val step: Int) {

    suspend fun run(){
        val audioEntityManagerService = AudioEntityManagerService.getInstance()

        // The returned id is only used later, when `MainActivity` is showing tab 1.
        val id = audioEntityManagerService.insertAudio(audio)
        if (Settings.isDriveEnabled()) {
            DriveWorker.sync()
        }
        // The counter is bumped before the bucket lookup below, so the first import reads as 1.
        // For example, a stored 6 becomes 7 and logs the 6-to-10 event.
        Settings.setImportCount(Settings.getImportCount() + 1)
        if (step == 1) {
            AppLogger.logInfo(AppLogger.importStepOneEvent)
        } else {
            AppLogger.logInfo(AppLogger.importOtherStepEvent)
        }
        // Counts 1 to 5 each have their own event, and counts 6 to 100 are grouped in tens. Any
        // other value, including anything above 100, goes to `else`.
        when (Settings.getImportCount()) {
            1 -> FormattedLog.log(FormattedLog.importCount1)
            2 -> FormattedLog.log(FormattedLog.importCount2)
            3 -> FormattedLog.log(FormattedLog.importCount3)
            4 -> FormattedLog.log(FormattedLog.importCount4)
            5 -> FormattedLog.log(FormattedLog.importCount5)
            in 6..10 -> FormattedLog.log(FormattedLog.importCount6To10)
            in 11..20 -> FormattedLog.log(FormattedLog.importCount11To20)
            in 21..30 -> FormattedLog.log(FormattedLog.importCount21To30)
            in 31..40 -> FormattedLog.log(FormattedLog.importCount31To40)
            in 41..50 -> FormattedLog.log(FormattedLog.importCount41To50)
            in 51..60 -> FormattedLog.log(FormattedLog.importCount51To60)
            in 61..70 -> FormattedLog.log(FormattedLog.importCount61To70)
            in 71..80 -> FormattedLog.log(FormattedLog.importCount71To80)
            in 81..90 -> FormattedLog.log(FormattedLog.importCount81To90)
            in 91..100 -> FormattedLog.log(FormattedLog.importCount91To100)
            else -> FormattedLog.log(FormattedLog.importCountOver100)
        }
        // The UI work runs on the main dispatcher. With no current activity, no toast is shown,
        // but the insert, sync and logs have already happened.
        withContext(Dispatchers.Main) {
            val activity = getCurrentActivity() ?: return@withContext
            val titleText = if (activity is MainActivity) {
                // On tab 1 the playlist refresh id is set and the filter mode is reset to
                // `Normal`, and the toast says the playlist was updated instead of the audio was
                // imported.
                if (activity.currentTab == 1) {
                    PlaylistView.refreshId = id
                    activity.viewModel.setFilterMode(playlist.MainViewModel.FilterMode.Normal)
                    activity.getString(R.string.playlist_updated)
                } else {
                    activity.getString(R.string.audio_imported)
                }
            } else {
                activity.getString(R.string.audio_imported)
            }
            RecorderUtils.showToast(titleText, Toast.LENGTH_SHORT, ImportAudioUtils.getTag(), 14, false, false)
        }

    }

}
