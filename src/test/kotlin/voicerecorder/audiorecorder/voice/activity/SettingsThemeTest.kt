/*
 * Opens SettingsActivity under Robolectric, taps its theme row and picks the second entry of the
 * AlertDialog list that appears, then checks both the stored theme mode and AppCompat's
 * process-wide default night mode. The finally block puts night mode back to unspecified even when
 * an assertion fails, because that setting is global and would otherwise carry into later tests in
 * the same process.
 */
package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 49: Theme. Settings' theme row opens the theme choice; picking "light" stores it and sets AppCompat's night mode.
@RunWith(RobolectricTestRunner::class)
class SettingsThemeTest {
    @Test
    fun pickingLightThemeStoresItAndTurnsNightModeOff() {
        // Starting at 1 means the later check for 2 can only pass if the pick changed the stored
        // value.
        Settings2.themeMode = 1
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.binding!!.rlTheme.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        // Position 1 with id 1 is the list's second entry, which the test expects to be stored as
        // theme mode 2.
        dialog.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        try {
            assertEquals(2, Settings2.themeMode)
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        }
    }
}
