/*
 * A smooth scroller that covers each pixel in half the base time.
 */
package playlist

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The base returns milliseconds per pixel, so halving it doubles the speed: about 0.156 ms
        // per pixel at 160 dpi becomes about 0.078.
        return super.calculateSpeedPerPixel(displayMetrics) / 2.0f
    }
}
