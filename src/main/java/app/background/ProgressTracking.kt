package app.background

import com.norletix.audioedit.AudioTimeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService

// Publishes the editor's play position (ms) every [interval] ms while the scope lives.
suspend fun CoroutineScope.progressTrackingCoroutine(service: BgmEditorService, interval: Long) {
    while (isActive) {
        service.progressFlow.value = (service.editor.timelineState.timeline as AudioTimeline).getCurrentTime() / 1000
        delay(interval)
    }
}
