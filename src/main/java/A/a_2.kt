/*
 * Concatenates a, b, c and d in that order; target plays no part.
 */
package A

object a_2 {
    @JvmStatic
    fun k(a: String, b: String, target: Any?, c: String, d: String) = a + b + c + d
}
