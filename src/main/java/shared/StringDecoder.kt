package shared

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object StringDecoder {
    private const val TAG = "StringDecoder"

    fun decode(text: String, key: String): String = text
    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
    fun report(owner: Any, msg: String) { Log.d(owner.javaClass.simpleName, msg) }
}
