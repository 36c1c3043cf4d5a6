package app.autorecord

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 36: Auto-start recording. Settings' auto-start mode button opens ChooseAutoRecordModeDialog; "return to the
// record page" + OK stores that mode.
@RunWith(RobolectricTestRunner::class)
class ChooseAutoRecordModeDialogTest {
    @Test
    fun choosingRecordPageModeStoresIt() {
        Settings2.themeMode = 1
        Settings2.setRecordingMode(Settings2.RecordingMode.WhenReturnAnyPage)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.binding!!.autoStartModeChooseBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val view: View = activity.supportFragmentManager.fragments.filterIsInstance<ChooseAutoRecordModeDialog>().single().requireView()
        view.findViewById<View>(R.id.entry_return_to_home_container).performClick()
        view.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Settings2.RecordingMode.WhenReturnRecPage, Settings2.getRecordingMode())
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<ChooseAutoRecordModeDialog>())
    }
}
