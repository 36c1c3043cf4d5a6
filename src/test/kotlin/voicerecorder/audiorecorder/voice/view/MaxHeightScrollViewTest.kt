/*
 * Checks under Robolectric that a max height caps the scroll view's measured height, even when its
 * child and its parent both allow more.
 */
package voicerecorder.audiorecorder.voice.view

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaxHeightScrollViewTest {
    @Test
    fun capsMeasuredHeightAtMaxHeight() {
        val view = MaxHeightScrollView(RuntimeEnvironment.getApplication(), null)
        view.addView(TextView(view.context).apply { minHeight = 500 })
        view.setMaxHeight(120)
        // At most 1000 leaves room for the 500 px child, so a measured height of 120 has to come
        // from the max height.
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)
        view.measure(spec, spec)
        assertEquals(120, view.measuredHeight)
    }
}
