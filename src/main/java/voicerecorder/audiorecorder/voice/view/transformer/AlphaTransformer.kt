/*
 * Fades ViewPager2 pages with distance: position 0 keeps alpha 1, and one page or further away
 * stays at 0.5.
 */
package voicerecorder.audiorecorder.voice.view.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class AlphaTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - 0.5f * abs(position).coerceAtMost(1f)
    }
}
