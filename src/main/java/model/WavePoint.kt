package model

/** One 80 ms bar of the recording waveform; [height] grows by [step] each frame up to [target]. */
class WavePoint(
    val time: Long,
    val amplitude: Int,
    var highlight: Boolean,
    val index: Int,
    var isCover: Boolean,
    val target: Float
) {
    var height = 0f
    var step = 0f

    /** The height drawn now. */
    val minAmplitude: Float get() = height
}
