/*
 * Builds an EventPageDelegate from the owner's simple class name and a weak reference to its
 * lifecycle.
 */
package app.view

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

object AppUtils {
    @JvmStatic
    fun createLifecycleRef(owner: LifecycleOwner) = EventPageDelegate(owner.javaClass.simpleName, WeakReference(owner.lifecycle))
}
