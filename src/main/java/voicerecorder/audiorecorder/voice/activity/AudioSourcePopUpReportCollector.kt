/*
 * Reports the audio source pop-up through AudioSourcePopUpReporter, then suspends until
 * OneShotLifecycleObserver calls back, and repeats. The loop runs until the coroutine is
 * cancelled.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.media2.AppUtils.launchWithLifecycle
import voicerecorder.audiorecorder.voice.util.OneShotLifecycleObserver

// Reports the pop-up, then waits until the lifecycle observer calls back before reporting again
suspend fun AudioSourcePopUpReportCollector(activity: AudioSourceConfigActivity) {
    while (true) {
        val lifecycle = activity.lifecycle
        // join makes each report finish before the wait for the next callback begins.
        launchWithLifecycle(lifecycle, lifecycle.coroutineScope, AudioSourcePopUpReporter(activity)).join()

        // ResumeWithCallback turns the observer's callback into resuming this suspension.
        suspendCancellableCoroutine<Unit> { continuation ->
            OneShotLifecycleObserver(activity.lifecycle, ResumeWithCallback(continuation))
        }
    }
}
