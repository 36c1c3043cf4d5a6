package threads

import android.os.Looper

object ThreadUtils {
    /**
     * True only where the current looper is the main one; looperless threads get false.
     */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
