/*
 * Joins four strings in order; the fragment manager argument is ignored.
 */
package text

object Strings {
    fun concat(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d
}
