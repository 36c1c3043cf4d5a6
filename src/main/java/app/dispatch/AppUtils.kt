/*
 * Callable contract taking an expanded flag through operator invoke.
 */
package app.dispatch

interface AppUtils {
    operator fun invoke(expanded: Boolean)
}
