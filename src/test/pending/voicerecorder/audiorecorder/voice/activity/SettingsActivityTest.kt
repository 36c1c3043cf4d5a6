package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 34: the main header opens SettingsActivity; tapping the auto-gain row flips the stored setting and the check box.
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun tappingAutoGainChangesTheSetting() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val binding = activity.binding!!
        val before = Settings2.visibility
        binding.cbSubtitleGainContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!before, Settings2.visibility)
        assertEquals(!before, binding.cbSubtitleGain.isChecked)
    }
}
