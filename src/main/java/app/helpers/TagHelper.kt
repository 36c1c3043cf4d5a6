/*
 * Builds a fragment tag by joining the four strings in argument order.
 */
package app.helpers

import androidx.fragment.app.FragmentManager

object TagHelper {
    @JvmStatic fun fragmentTag(a: String, b: String, manager: FragmentManager?, c: String, d: String) = a + b + c + d
}
