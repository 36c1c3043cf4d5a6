package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.view.LogSource
import app.view.LogWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewtrack.ViewInstance
import voicerecorder.audiorecorder.voice.R
import java.time.Duration

// The record screen's save sheet (RecordStateObserver): its Cancel (ClickDispatcher 15) closes it.
@RunWith(RobolectricTestRunner::class)
class SaveRecordDialogTest {
    @Test
    fun cancelClosesTheSaveSheet() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = SaveRecordDialog.newInstance("memo", "m4a", "", { _, _ -> })
        dialog.show(activity.supportFragmentManager, "save")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)

        dialog.requireView().findViewById<android.view.View>(R.id.btn_save_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    // The sheet's view is tracked (ViewVisibilityTracker on its EventPageDelegate): shown, it is reported; covered for
    // a while (paused, not stopped) and shown again, it is reported again.
    @Test
    fun sheetShownAgainAfterAPauseIsReportedAgain() {
        val reports = ArrayList<LogSource.LogData>()
        val writer = object : LogWriter { override fun write(logData: LogSource.LogData) { reports.add(logData) } }
        ViewInstance.listeners.add(writer)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        SaveRecordDialog.newInstance("memo", "m4a", "", { _, _ -> }).show(activity.supportFragmentManager, "save")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, reports.size)

        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        ViewInstance.listeners.remove(writer)
        controller.pause().stop().destroy() // the sheet waits for the tags, which a later test loads
        assertEquals(2, reports.size)
    }
}
