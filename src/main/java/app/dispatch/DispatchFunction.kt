/*
 * Callable contract: operator invoke with no arguments and no result.
 */
package app.dispatch

interface DispatchFunction {
    operator fun invoke()
}
