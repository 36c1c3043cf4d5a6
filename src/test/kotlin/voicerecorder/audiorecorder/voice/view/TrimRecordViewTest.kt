package voicerecorder.audiorecorder.voice.view

import android.animation.ValueAnimator
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.audio.chunk.AudioEntity
import app.audio.chunk.SimpleChunkEntity
import app.clicks.ViewAnimatorListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.PlaybackHelper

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

    // Cut mode keeps at least a second outside the cut: the start handle stops where the part before it and the part
    // after the end line make one second together. Scrolled, it still moves freely until it reaches that place.
    @Test
    fun inCutModeAScrolledStartHandleFollowsTheFingerLeft() {
        val screen = Robolectric.buildActivity(TrimActivity::class.java).get()
        screen.player = PlaybackHelper(screen, AudioEntity(), 0, screen.playbackHelperCallback) // the zoom asks it
        val view = TrimRecordView(screen, Robolectric.buildAttributeSet().build())
        view.setDrugView(View(screen))
        view.samples = List(700) { SimpleChunkEntity(1, 100, it, 0.5f, false) } // 80 ms a bar: 56 s
        view.setTrim(false)
        view.setDuration(56_000)
        repeat(3) { view.zoomIn() } // one bar a sample: the waves are ten screens wide
        view.endLineTime = 55_500 // half a second after the cut: the start may go down to half a second
        view.layout(0, 0, view.viewWidth, 200)
        view.scrollOffset = 200f
        val start = view.startLinePixel // 5.6 s in, 108 px into the screen
        fun touch(action: Int, x: Float) =
            view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 176f, 0))

        touch(MotionEvent.ACTION_DOWN, start - 200f)
        touch(MotionEvent.ACTION_MOVE, start - 300f) // 100 px left: 3.7 s in, well above half a second

        assertEquals(start - 100f, view.startLinePixel, 0.01f)
    }
}
