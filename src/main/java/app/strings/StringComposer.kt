/*
 * Joins a, b, c and d into one string in that order.
 */
package app.strings

object StringComposer {
    @JvmStatic fun compose(a: String, b: String, text: String, c: String, d: String) = a + b + c + d
}
