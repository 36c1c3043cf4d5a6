package math

object WaveMath {
    /** [level] as a share of [max], 0 when there is no maximum. */
    @JvmStatic
    fun ratio(level: Int, max: Int): Float = if (max <= 0) 0f else level.toFloat() / max
}
