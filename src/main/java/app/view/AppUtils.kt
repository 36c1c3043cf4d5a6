package app.view

import androidx.lifecycle.LifecycleOwner as n_2
import java.lang.ref.WeakReference

object AppUtils {
    @JvmStatic
    fun createLifecycleRef(owner: n_2) = EventPageDelegate(owner.javaClass.simpleName, WeakReference(owner.lifecycle))
}
