package B6

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object A_2 {
    @JvmStatic fun p(text: String, key: String): String = text
    @JvmStatic fun w(owner: LifecycleOwner) = owner.lifecycleScope
}
