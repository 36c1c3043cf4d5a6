package app.backnav

import android.view.MotionEvent
import android.view.View

// The dialog's backdrop takes the touches: the dialog closes only by its own buttons.
class BackNavTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
