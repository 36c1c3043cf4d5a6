/*
 * Logs one event through EventLogger2, with the activity as context.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.CoroutineScope
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.EventLogger2

/**
 * Nothing is logged on this call. The returned lambda logs each time it runs.
 */
fun AudioSourcePopUpReporter(activity: AudioSourceConfigActivity): suspend CoroutineScope.() -> Unit = {
    EventLogger2.logEvent(
        activity,
        StringDecoder.decode("", ""), StringDecoder.decode("", "")
    )
}
