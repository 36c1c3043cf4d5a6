package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File

/** String hider: hands back the text it is given. */
object CommonUtils {
    fun decode(text: String, key: String): String = text
    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
    fun pathExists(path: String) = File(path).exists()
    fun join(pid: Int, prefix: String, suffix: String) = prefix + pid + suffix
}
