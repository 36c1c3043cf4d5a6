/*
 * Small path, scope and fragment-tag helpers.
 */
package common

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File

/** String hider: hands back the text it is given. */
object AppUtils {
    fun decode(text: String, key: String): String = text
    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
    /**
     * File joins the parts with the platform separator, so dir a/b and name c give a/b/c.
     */
    fun joinPath(dir: String, name: String) = File(dir, name).path
    /**
     * Throws a NullPointerException carrying text when manager is null; otherwise returns tag
     * unchanged.
     */
    fun fragmentTag(text: String, key: String, manager: FragmentManager?, tag: String, tagKey: String): String {
        java.util.Objects.requireNonNull(manager, text)
        return tag
    }
}
