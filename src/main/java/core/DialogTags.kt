/*
 * Builds a dialog tag by joining the four strings in order; the manager plays no part.
 */
package core

import androidx.fragment.app.FragmentManager

object DialogTags {
    @JvmStatic fun tagFor(a: String, b: String, manager: FragmentManager?, c: String, d: String) = a + b + c + d
}
