/*
 * Shrinks ViewPager2 pages about their centre by distance: position 0.4 gives scale 0.94, and one
 * page or further away stays at 0.85.
 */
package voicerecorder.audiorecorder.voice.view.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleInTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - 0.15f * abs(position).coerceAtMost(1f)
        page.pivotX = page.width / 2f
        page.pivotY = page.height / 2f
        page.scaleX = scale
        page.scaleY = scale
    }
}
