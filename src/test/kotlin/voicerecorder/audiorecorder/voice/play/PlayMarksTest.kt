package voicerecorder.audiorecorder.voice.play

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The play screen's mark list (PlayAudioWaveFragment's rename dialog calls this; the delete popup is in PlayWaveTest):
// UpdateMarksCoroutine writes the marks back into the recording.
@RunWith(RobolectricTestRunner::class)
class PlayMarksTest {
    private fun model(): Pair<PlayViewModel, AudioEntity> {
        val audio = AudioEntity(name = "memo")
        audio.message = AudioEntity.serializeChunks(arrayListOf(MarkBean(1000, "a"), MarkBean(2000, "b")))
        return PlayViewModel(SavedStateHandle(mapOf(B6.A_2.p("", "") to audio))) to audio
    }

    private fun awaitMessage(audio: AudioEntity, check: (String) -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check(audio.message) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun renamingAMarkSavesItsText() {
        val (model, audio) = model()
        model.renameMark(model.marks[1], "chorus")
        awaitMessage(audio) { it.contains("chorus") }
        assertTrue(audio.message.contains("chorus"))
    }
}
