/*
 * Called with the throwable that caused a cancellation.
 */
package app.callbacks2

interface CancellationHandler {
    operator fun invoke(cause: Throwable)
}
