/*
 * Adapts a reflected two-argument inflate method to InflateBinding.
 */
package viewbinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/** inflate(LayoutInflater, ViewGroup) form of <merge> layouts. */
class MergeInflateBinding(private val method: Method) : InflateBinding {
    /**
     * Static call with a null parent; this form takes no attach flag.
     */
    override fun inflate(inflater: LayoutInflater): ViewBinding = method.invoke(null, inflater, null) as ViewBinding
}
