package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R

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
}
