package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 34: SettingsActivity (the main header's ivSettings starts it with a plain intent); tapping the auto-gain row
// stores the new value (Settings2) and the check box shows it.
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun tappingAutoGainChangesTheSetting() {
        Settings2.themeMode = 1 // as App's first-run set-up leaves it (skipped here: the decoder stand-in is not ready)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val binding = activity.binding!!
        val before = binding.cbSubtitleGain.isChecked
        binding.cbSubtitleGainContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!before, Settings2.visibility)
        assertEquals(!before, binding.cbSubtitleGain.isChecked)
    }
}
