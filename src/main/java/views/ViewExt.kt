package views

import android.view.View
import android.view.ViewGroup

/**
 * A null view, or one without a ViewGroup parent, is left as is.
 */
fun View?.removeFromParent() {
    (this?.parent as? ViewGroup)?.removeView(this)
}
