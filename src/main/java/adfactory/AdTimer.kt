package adfactory

import android.os.SystemClock

/** Spacing of full-screen ads: none within [MIN_GAP_MS] of the last one shown. */
object AdTimer {
    private const val MIN_GAP_MS = 30_000L

    @JvmField
    var lastShownAt = 0L

    @JvmStatic
    fun isTooSoon(): Boolean = lastShownAt > 0 && SystemClock.elapsedRealtime() - lastShownAt < MIN_GAP_MS
}
