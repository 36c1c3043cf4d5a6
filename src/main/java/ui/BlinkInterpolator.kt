package ui

import android.animation.TimeInterpolator

/** Plays the blink's keyframes (hold, rise, hold, drop) at an even pace. */
class BlinkInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = input
}
