package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object CommonUtils {
    fun decode(text: String, key: String): String = text
    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}
