/*
 * Checks the recorder's home-screen widget in Robolectric: a widget is made through the shadow
 * AppWidgetManager, a RecorderUtils state update redraws it, and a tap on its start button must
 * open EmptyActivity. The tap can only come after the redraw, since the button's click listener
 * arrives with it.
 */
package voicerecorder.audiorecorder.voice.receiver

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecorderAppWidgetTest {
    @Test
    fun stateBroadcastRedrawsTheWidgetAndItsButtonsReachWidgetReceiver() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(RecorderAppWidget::class.java, R.layout.widget_recorder_remote_view)

        // What the recorder sends on each state change
        RecorderUtils.updateWidget(app, 0, "00:00:05")
        // Waits at most five seconds of wall-clock time. Each pass sleeps 20 ms, drains the main
        // looper and fetches the widget's view again, so a later redraw is seen.
        val end = System.currentTimeMillis() + 5000
        var view = widgets.getViewFor(id)
        while (System.currentTimeMillis() < end &&
            !view.findViewById<android.view.View>(R.id.iv_widget_start).hasOnClickListeners()) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); view = widgets.getViewFor(id)
        }
        // This runs even if the wait timed out. The expected label comes from
        // RecorderUtils.formatTime(0, 3, false), not from the "00:00:05" that was sent.
        assertEquals(RecorderUtils.formatTime(0, 3, false), view.findViewById<TextView>(R.id.tv_widget_duration).text.toString())

        // The widget's actions are hidden strings (empty here), so WidgetReceiver takes the tap as its
        // shortcut action and opens EmptyActivity; idle past its 500 ms double-tap gate first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<android.view.View>(R.id.iv_widget_start).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops the earliest start that the shadow application has recorded.
        assertEquals(EmptyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
