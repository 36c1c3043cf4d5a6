/*
 * Both methods join a, b, c and d in order, so x, y, z, w gives xyzw.
 */
package common

object TagHelper {
    fun fragmentTag(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d
    fun tagOf(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d
}
