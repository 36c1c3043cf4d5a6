/*
 * Zoom contract for a waveform: scales, pinch flag, limits and apply.
 */
package waveform

interface WaveformScroller {
    var scale: Float
    var pinchScale: Float
    var isPinching: Boolean
    val minScale: Float
    val maxScale: Float
    fun applyScale()
}
