/*
 * Both methods return a, b, c and d concatenated in order, e.g. "xyzw".
 */
package helpers

object TagHelper {
    fun buildAndPrefix(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d
    fun buildTag(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d
}
