package jobs

import app.dispatch.ActionDispatcher2
import app.recorder.state.RecorderStateBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import recorder.AudioRecorderImplV2
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.Settings2
import java.lang.ref.WeakReference
import kotlin.math.pow

// The gain stage AudioRecorderImplV2 builds when it starts reading (ActionDispatcher2 kind 2): the manual gain that
// Settings' slider stores (dB) becomes one linear factor on the input; automatic gain adds none.
@RunWith(RobolectricTestRunner::class)
class GainStageTest {
    @Test
    fun manualGainFromSettingsIsTheRecordersOnlyFactor() {
        val service = Robolectric.buildService(RecorderService::class.java).get()
        val recorder = AudioRecorderImplV2(1, null, null, WeakReference(service), service.scope)
        fun levels() = (ActionDispatcher2(recorder, 2).invoke() as RecorderStateBuilder).levels.map { it.value }

        Settings2.visibility = false // not auto gain
        Settings2.systemFlag = true // manual gain
        Settings2.formatIndex = 6 // as GainSeekBarListener stores the slider
        assertEquals(listOf(10.0.pow(6 / 20.0)), levels())

        Settings2.visibility = true
        Settings2.systemFlag = false
        Settings2.formatIndex = 0
        assertEquals(emptyList<Double>(), levels())
    }
}
