/*
 * Concatenates a, b, c and d in that order, so "x", "y", any text, "z", "w" gives "xyzw".
 */
package support

object TextHelper {
    @JvmStatic fun build(a: String, b: String, text: String, c: String, d: String) = a + b + c + d
}
