/*
 * Every text method ignores its key. All three lifecycle methods return the owner's
 * lifecycleScope, which is cancelled when that owner's lifecycle is destroyed. getInstance hands
 * Java callers the object itself.
 */
package strings

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** String hider: hands back the text it is given. */
object StringDecoder {
    private const val TAG = "StringDecoder"

    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun p(text: String, key: String): String = text
    @JvmStatic fun refNum(text: String, key: String): String = text
    @JvmStatic fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic fun lifecycleScopeOf(owner: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic fun w(owner: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic fun getInstance() = this
    /**
     * Writes at debug level under the fixed StringDecoder tag.
     */
    @JvmStatic fun debugLog(msg: String) { Log.d(TAG, msg) }
}
