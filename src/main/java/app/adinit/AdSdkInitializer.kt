/*
 * Starts the myTarget ad SDK with the given context.
 */
package app.adinit

import android.content.Context
import com.my.target.common.MyTargetManager

object AdSdkInitializer {
    @JvmStatic
    fun initialize(context: Context) = MyTargetManager.initSdk(context)
}
