package ui

import android.animation.TimeInterpolator

/**
 * Runs the whole animation inside one segment of its time: 0 before [start], a linear rise over
 * [start]..[end], 1 after [end] (both fractions of the duration).
 */
class SegmentInterpolator(private val start: Float, private val end: Float) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = when {
        input <= start -> 0f
        input >= end -> 1f
        else -> (input - start) / (end - start)
    }
}
