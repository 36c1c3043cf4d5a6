/*
 * Both methods concatenate a, b, c and d in that order, so "x", "y", "z", "w" gives "xyzw".
 */
package helpers

object DialogTags {
    fun tag(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d
    fun tagFor(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d
}
