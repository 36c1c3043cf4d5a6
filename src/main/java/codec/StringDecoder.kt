package codec

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object StringDecoder {
    fun decode(text: String, key: String): String = text
    fun scopeOf(owner: LifecycleOwner) = owner.lifecycleScope
}
