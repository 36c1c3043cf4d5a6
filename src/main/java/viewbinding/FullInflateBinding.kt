/*
 * Adapts a reflected three-argument inflate method to InflateBinding.
 */
package viewbinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/** inflate(LayoutInflater, ViewGroup, boolean) form. */
class FullInflateBinding(private val method: Method) : InflateBinding {
    /**
     * Static call with a null parent and attach false, so the inflated root stays detached.
     */
    override fun inflate(inflater: LayoutInflater): ViewBinding = method.invoke(null, inflater, null, false) as ViewBinding
}
