/*
 * On back, deletes the temporary files off the main thread and resets the shared state. It then
 * either opens the main screen or finishes, depending on openMainOnExit.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.util.MainNavigator

internal class VoiceChangeBackHandler(val voiceChangeActivity: VoiceChangeActivity) {

  suspend fun finishOnBack() {
    withContext(Dispatchers.IO) {
      VoiceChangeActivity.deleteTempFiles()
    }
    // This runs only after the deletion has completed, because withContext suspends until its
    // block returns.
    VoiceChangeActivity.resetState()
    if (voiceChangeActivity.openMainOnExit) {
      MainNavigator.openMain(voiceChangeActivity, 0, 6)
    } else {
      voiceChangeActivity.finish()
    }
  }

}
