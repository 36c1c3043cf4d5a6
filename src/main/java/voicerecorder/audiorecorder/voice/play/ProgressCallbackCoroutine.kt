/*
 * Reattaches the activity's progress callback to the play service and feeds it the current
 * position at once, skipping that when the position is null.
 */
package voicerecorder.audiorecorder.voice.play

import app.service.PlayServiceManager

suspend fun progressCallbackCoroutine(activity: PlayActivity) {
    PlayServiceManager.service?.setProgressListener(activity.cb)
    val position = activity.currentPosition()
    if (position != null) {
        activity.cb.invoke(position)
    }
}
