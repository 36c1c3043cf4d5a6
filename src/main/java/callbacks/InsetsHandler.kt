package callbacks

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads the content view by the system bars ([kind]: the screen's branch of the shared handler). */
class InsetsHandler(kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}

fun Activity.setOnApplyInsets(listener: OnApplyWindowInsetsListener) =
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), listener)
