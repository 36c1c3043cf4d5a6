/*
 * Builds a tag string by joining a, b, c and d in that order.
 */
package app.shared

import androidx.fragment.app.FragmentManager

object FragmentTags {
    @JvmStatic fun build(a: String, b: String, manager: FragmentManager?, c: String, d: String) = a + b + c + d
}
