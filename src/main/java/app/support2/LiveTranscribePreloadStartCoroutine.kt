/*
 * Suspends until the subscription flow reports true, then runs the module preload as a subscribed
 * user.
 */
package app.support2

import app.subscribe.BillingFlags
import kotlinx.coroutines.flow.first
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.LogUtils2

suspend fun startPreloadCoroutine() {
    LogUtils2.logInfo(StringDecoder.decode("", ""))
    val subscribedStateFlow = BillingFlags.subscribedFlow
    // If the user never subscribes, this waits until the calling coroutine is cancelled.
    if (subscribedStateFlow.value != true) {
        subscribedStateFlow.first { it == true }
    }
    LogUtils2.logInfo(StringDecoder.decode("", ""))
    LiveTranscribePreloadHelper.preloadModuleIfNeeded(true, false)
}
