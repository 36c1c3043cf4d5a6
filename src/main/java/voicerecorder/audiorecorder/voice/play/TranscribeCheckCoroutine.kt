/*
 * Prepares tags, then switches to Main to finish the play page, passing true when the recording is
 * null or has an empty message.
 */
package voicerecorder.audiorecorder.voice.play

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun transcribeCheckCoroutine(activity: PlayActivity) { activity.viewModel().prepareTags(); val recording = activity.viewModel().audio; val showSnackbar = recording?.message.isNullOrEmpty(); withContext(Dispatchers.Main) { showTextGuideCoroutine(activity, showSnackbar) }
}
