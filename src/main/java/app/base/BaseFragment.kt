/*
 * Base fragment giving subclasses a lifecycle reference, with an optional layout id constructor.
 */
package app.base

import androidx.fragment.app.Fragment
import app.view.AppUtils

open class BaseFragment : Fragment {
    protected val presenter = AppUtils.createLifecycleRef(this)
    constructor() : super()
    constructor(layoutResId: Int) : super(layoutResId)
}
