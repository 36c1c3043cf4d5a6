/*
 * Fragment base whose subclasses provide a nullable binding holding play-line and wave views.
 */
package app.dispatch

import android.view.View
import androidx.fragment.app.Fragment

abstract class PlayWaveFragment : Fragment() {
    interface Binding {
        val playLine: View
        val waveView: View
    }

    abstract val binding: Binding?
}
