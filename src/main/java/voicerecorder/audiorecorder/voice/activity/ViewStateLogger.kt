package voicerecorder.audiorecorder.voice.activity

import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * Logs whether the playlist view is attached to the window and the visibility
 * of the second home container.
 */
suspend fun MainActivity.ViewStateLogger() {
    val attached = playlistPresenter?.isAttachedToWindow
    val vis = activityBinding?.containerHome?.visibility
    LogUtils2.logInfo("viewState $attached $vis")
}
