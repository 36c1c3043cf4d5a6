/*
 * Holds a Long that is ordered by its raw value. Its companion takes the difference between
 * System.nanoTime(), shifted by d_2.a, and a given reading. The reading Long.MIN_VALUE or
 * Long.MAX_VALUE yields a negated a_2 constant. A subtraction that wraps is either split into two
 * smaller differences or turned into a negated constant. Any other difference goes straight to
 * B7.b_2.F.
 */
package bc

class e_2(private val rawValue: Long) : Comparable<e_2> {

    override fun compareTo(other: e_2): Int = rawValue.compareTo(other.rawValue)

    companion object {
        /**
         * Returns the time elapsed since the given monotonic [reading], as an encoded duration.
         */
        @JvmStatic
        fun a(reading: Long): Long {
            val now = System.nanoTime() - d_2.a
            val unit = c_2.NANOSECONDS
            val result: Long
            // This matches exactly two readings: Long.MAX_VALUE (MAX-1 is ...FE, and or 1 gives
            // MAX) and Long.MIN_VALUE (MIN-1 wraps to MAX).
            if (((reading - 1L) or 1L) == Long.MAX_VALUE) {
                // The reading is saturated: the result is the negated infinite duration
                val infinite = if (reading < 0L) a_2.c else a_2.b
                // Negates the bits above the lowest one and keeps the lowest bit; with 7, 7 shr 1
                // is 3, -3 shl 1 is -6, and adding 1 gives -5.
                result = (-(infinite shr 1) shl 1) + (infinite.toInt() and 1)
            } else {
                val difference = now - reading
                // The result is negative only when now and reading differ in sign and the
                // difference takes reading's sign, which is exactly when the 64-bit subtraction
                // wrapped.
                if (((difference xor now) and (difference xor reading).inv()) < 0L) {
                    // The subtraction overflowed
                    val millis = c_2.MILLISECONDS
                    if (unit < millis) {
                        // Split into whole milliseconds and the remainder, then add both parts
                        val unitsPerMilli = B7.c_2.s(1L, millis, unit)
                        // Both operands are split by the same truncating divisor so that neither
                        // partial difference wraps; with a divisor of 1000, now=2500 and
                        // reading=-1700 give 3 and 1200, and 3*1000+1200 is 4200.
                        val wholeMillis = now / unitsPerMilli - reading / unitsPerMilli
                        val remainder = now % unitsPerMilli - reading % unitsPerMilli
                        val millisPart = B7.b_2.F(wholeMillis, millis)
                        var remainderPart = B7.b_2.F(remainder, unit)
                        if (a_2.d(millisPart)) {
                            // A negative xor means the two parts have opposite signs.
                            if (a_2.d(remainderPart) && (remainderPart xor millisPart) < 0L) {
                                throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                            }
                            result = millisPart
                        } else {
                            if (!a_2.d(remainderPart)) {
                                // The low bits of the two encoded parts are compared; only when
                                // they match are the upper halves (shr 1) added directly.
                                val discriminator = millisPart.toInt() and 1
                                if (discriminator == (remainderPart.toInt() and 1)) {
                                    val sum = (millisPart shr 1) + (remainderPart shr 1)
                                    if (discriminator == 0) {
                                        // With low bit 0, a sum inside this range is re-encoded by
                                        // shl 1; otherwise the sum divided by 1000000 goes to
                                        // B7.b_2.u.
                                        if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                                            remainderPart = sum shl 1
                                        } else {
                                            remainderPart = B7.b_2.u(sum / 1000000)
                                        }
                                    } else if (-4611686018426L <= sum && sum < 4611686018427L) {
                                        // With low bit 1, a sum inside this narrower range is
                                        // multiplied by 1000000 and stored with low bit 0.
                                        remainderPart = (sum * 1000000) shl 1
                                    } else {
                                        // A larger sum is passed to Xb.e_2.K with the bounds
                                        // ±4611686018427387903 before it reaches B7.b_2.u.
                                        remainderPart = B7.b_2.u(Xb.e_2.K(sum, -4611686018427387903L, 4611686018427387903L))
                                    }
                                } else if (discriminator == 1) {
                                    // When the low bits differ, the operand whose low bit is 1 is
                                    // always passed first to a_2.a.
                                    remainderPart = a_2.a(millisPart shr 1, remainderPart shr 1)
                                } else {
                                    remainderPart = a_2.a(remainderPart shr 1, millisPart shr 1)
                                }
                            }
                            result = remainderPart
                        }
                    } else {
                        // The choice uses the sign of the wrapped difference and then applies the
                        // same negation as the saturated-reading branch.
                        val infinite = if (difference < 0L) a_2.c else a_2.b
                        result = (-(infinite shr 1) shl 1) + (infinite.toInt() and 1)
                    }
                } else {
                    // The common case: the subtraction did not wrap, so the plain difference is
                    // converted with the unit.
                    result = B7.b_2.F(difference, unit)
                }
            }
            return result
        }
    }
}
