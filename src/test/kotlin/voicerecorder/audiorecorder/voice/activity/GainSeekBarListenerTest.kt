package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.util.Settings2

// Job 7: gain. With manual gain on, moving Settings' gain slider stores the new gain level.
@RunWith(RobolectricTestRunner::class)
class GainSeekBarListenerTest {
    @Test
    fun movingTheGainSliderStoresTheGain() {
        Settings2.themeMode = 1
        Settings2.visibility = false // not auto gain
        Settings2.systemFlag = true // manual gain
        Settings2.formatIndex = 4
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding!!.settingItemAudioGain.seekBar.progress = 12
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(12, Settings2.formatIndex)
    }
}
