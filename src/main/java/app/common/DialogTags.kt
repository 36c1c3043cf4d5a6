/*
 * Builds a tag by joining a, b, c and d in that order.
 */
package app.common

import androidx.fragment.app.FragmentManager

object DialogTags {
    @JvmStatic fun build(a: String, b: String, manager: FragmentManager?, c: String, d: String) = a + b + c + d
}
