/*
 * Wraps a suspended continuation as a no-argument callback that resumes it with Unit when called.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeWithCallback(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
