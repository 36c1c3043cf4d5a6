package voicerecorder.audiorecorder.voice.view

import android.animation.ValueAnimator
import android.os.Looper
import app.clicks.ViewAnimatorListener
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

    // The start button (TrimPlaybackClick 0) animates the start line's place on screen from left of it to its left
    // edge; ViewAnimatorListener 1 turns that into the scroll offset.
    @Test
    fun goingToAStartLineLeftOfTheScreenPutsItAtTheLeftEdge() {
        val view = TrimRecordView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.startLinePixel = 100f
        view.scrollOffset = 400f
        ValueAnimator.ofFloat(view.startLinePixel - view.scrollOffset, 0f).apply {
            duration = 500
            addUpdateListener(ViewAnimatorListener(view, 1))
        }.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(100f, view.scrollOffset, 0.01f)
    }
}
