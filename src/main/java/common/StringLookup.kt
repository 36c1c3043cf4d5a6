package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object StringLookup {
    fun get(text: String, key: String): String = text
    fun scope(owner: LifecycleOwner) = owner.lifecycleScope
}
