/*
 * Waits 500 ms, then reloads the activity's current folder. Because each change cancels the
 * waiting job, a burst of changes ends in a single load.
 */
package voicerecorder.audiorecorder.voice.picker

import audio.picker.AudioPickerManager
import kotlinx.coroutines.delay
import logging.LogHelper
import voicerecorder.audiorecorder.voice.util.LogUtils2

class ContentChangeRefresh(private val activity: AudioPickerActivity) {
    suspend operator fun invoke() {
        delay(500)
        LogHelper.print("", "", LogUtils2)
        AudioPickerManager.loadAudios(activity, activity.folderId)
    }
}
