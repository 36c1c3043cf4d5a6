/*
 * Drives SettingsActivity under Robolectric. Clicking the auto-start row turns auto-record on with
 * the any-page mode. The mode dialog's record-page entry and OK then replace that mode and close
 * the dialog.
 */
package app.autorecord

import android.Manifest
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.Settings2
import java.time.Duration

// Job 36: Auto-start recording. Settings' auto-start switch turns it on; its mode button opens
// ChooseAutoRecordModeDialog, where "return to the record page" + OK stores that mode.
@RunWith(RobolectricTestRunner::class)
class ChooseAutoRecordModeDialogTest {
    @Test
    fun turningAutoStartOnAndChoosingRecordPageModeStoresIt() {
        // Shared settings are reset first, so the run starts with auto-record off whatever earlier
        // tests stored.
        Settings2.themeMode = 1
        Settings2.setRecordingMode(Settings2.RecordingMode.None)
        // Permissions are granted before the screen is built, so the activity sees them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.binding!!.cbSubtitleAutoStartContainer.performClick()
        // Idling a full second lets delayed posts from the click run before the mode is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Switching on from None stores WhenReturnAnyPage, the mode the dialog later changes.
        assertEquals(Settings2.RecordingMode.WhenReturnAnyPage, Settings2.getRecordingMode())
        assertTrue(activity.binding!!.cbSubtitleAutoStart.isChecked)

        activity.binding!!.autoStartModeChooseBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test if the mode button opened no dialog or more than one.
        val view: View = activity.supportFragmentManager.fragments.filterIsInstance<ChooseAutoRecordModeDialog>().single().requireView()
        view.findViewById<View>(R.id.entry_return_to_home_container).performClick()
        view.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Settings2.RecordingMode.WhenReturnRecPage, Settings2.getRecordingMode())
        // An empty list means OK dismissed the dialog.
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<ChooseAutoRecordModeDialog>())
    }
}
