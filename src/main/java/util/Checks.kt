package util

/**
 * check throws IllegalStateException, require IllegalArgumentException, when given false.
 */
object Checks {
    @JvmStatic fun checkState(expression: Boolean) = check(expression)
    @JvmStatic fun checkArgument(expression: Boolean) = require(expression)
}
