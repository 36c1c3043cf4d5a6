/*
 * Contract giving the host activity and a wave view exposing its frames and content width.
 */
package app.dispatch

import androidx.fragment.app.FragmentActivity

interface WaveformAdapter {
    interface WaveView {
        val frames: Collection<*>
        fun maxContentWidth(): Int
        fun setContentWidth(width: Int)
    }

    fun hostActivity(): FragmentActivity
    fun getWaveView(): WaveView
}
