/*
 * Concatenates a, b, c and d, in order, into one tag.
 */
package app.strings

import androidx.fragment.app.FragmentManager

object TagBuilder {
    @JvmStatic fun build(a: String, b: String, manager: FragmentManager?, c: String, d: String) = a + b + c + d
}
