package app.callbacks2

import android.view.View

/** Consumes clicks on a container so they don't reach the views behind it. */
class NoOpClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
