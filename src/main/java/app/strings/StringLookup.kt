package app.strings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object StringLookup {
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}
