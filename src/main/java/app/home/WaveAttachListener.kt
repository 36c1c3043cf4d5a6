/*
 * Re-runs the adapter's wave view binder with its captured item whenever the view reattaches to a
 * window.
 */
package app.home

import android.view.View
import app.recording.model.HomeItem

class WaveAttachListener(private val owner: HomeAdapter, private val item: HomeItem) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) { owner.waveViewBinder(item,v) }
    /**
     * Nothing runs on detach; the listener stays registered until the next bindItem removes it
     * through the view tag.
     */
    override fun onViewDetachedFromWindow(v: View) {}
}
