/*
 * Top-level extension functions with the names of standard Kotlin range helpers. They clamp Long,
 * Float and Int values to bounds, build positive-step progressions and make end-exclusive Int
 * ranges. The RangeUtils class itself holds only a protected constructor that passes 0 to
 * RangesBase.
 */
package app.util.range

import base.RangesBase

open class RangeUtils protected constructor() : RangesBase(0)

// Long.coerceAtLeast(min: Long): Long
fun Long.coerceAtLeast(min: Long) = if (this < min) min else this

// Float.coerceAtMost(max: Float): Float
fun Float.coerceAtMost(max: Float) = if (this > max) max else this

// IntRange.step(step: Int): IntProgression
infix fun IntRange.step(step: Int): IntProgression {
    // A zero or negative step is rejected.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // The new step takes the sign of the receiver's step. For example, (1..10) step 3 yields 1, 4,
    // 7, 10.
    return IntProgression.fromClosedRange(start, last, if (this.step > 0) step else -step)
}

// Float.coerceAtLeast(min: Float): Float
fun Float.coerceAtLeast(min: Float) = if (this < min) min else this

// Long.coerceAtMost(max: Long): Long
fun Long.coerceAtMost(max: Long) = if (this > max) max else this

// Int.coerceIn(min: Int, max: Int): Int
fun Int.coerceIn(min: Int, max: Int): Int {
    // Equal bounds are allowed and return that bound. For example, 5.coerceIn(0, 3) gives 3 and
    // -2.coerceIn(0, 3) gives 0.
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (this < min) return min
    if (this > max) return max
    return this
}

// Int.until(to: Int): IntRange
infix fun Int.until(to: Int): IntRange =
    if (to <= Int.MIN_VALUE) IntRange.EMPTY else this..to - 1

// Long.coerceIn(min: Long, max: Long): Long
fun Long.coerceIn(min: Long, max: Long): Long {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (this < min) return min
    if (this > max) return max
    return this
}

// Float.coerceIn(min: Float, max: Float): Float
fun Float.coerceIn(min: Float, max: Float): Float {
    // Both comparisons are false for a NaN receiver, so NaN is returned unchanged.
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (this < min) return min
    if (this > max) return max
    return this
}
