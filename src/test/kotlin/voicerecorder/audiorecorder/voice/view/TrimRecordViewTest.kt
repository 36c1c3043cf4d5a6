package voicerecorder.audiorecorder.voice.view

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Trim: the end button (TrimBackClick 0) scrolls the trim view back to its end line (animateScrollToEdge). The
// animated value is the end line's place on screen, which TrimUpdateListener turns into the scroll offset.
@RunWith(RobolectricTestRunner::class)
class TrimRecordViewTest {
    @Test
    fun scrollingBackToAnEndLineLeftOfTheScreenBringsItToTheScreen() {
        val view = TrimRecordView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.endLinePixel = 100f
        view.scrollOffset = 400f // the end line lies 300 px left of the screen
        view.animateScrollToEdge()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // it ends at its own place (100 px, less than the screen's width): the view is scrolled to its start
        assertEquals(0f, view.scrollOffset, 0.01f)
    }
}
