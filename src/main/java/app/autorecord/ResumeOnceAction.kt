/*
 * Resumes a cancellable continuation with true at most once; the shared BooleanRef makes any later
 * invocation do nothing.
 */
package app.autorecord

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ResumeOnceAction(
    private val called: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!called.element) {
            called.element = true
            continuation.resume(true)
        }
    }
}
