/*
 * Throws IllegalStateException when the expression is false, through Kotlin's check.
 */
package app.mediautil

object Checks {
    @JvmStatic
    fun checkState(expression: Boolean) = check(expression)
}
