/*
 * Pads the record screen's root by the system bars' insets so its content stays clear of them.
 */
package app.callbacks2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import voicerecorder.audiorecorder.voice.activity.RecordActivity

/** Pads the record screen's root by the system bars. */
class InsetsListener(private val activity: RecordActivity, private val root: View) : OnApplyWindowInsetsListener {
    /**
     * Pads root rather than v, and returns the insets unconsumed so child views still receive
     * them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
