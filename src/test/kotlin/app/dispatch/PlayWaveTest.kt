package app.dispatch

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2

// The play screen's wave. PlayActivity stops at its signature check when created, so the test hosts the wave page it
// adds, PlayAudioWaveFragment, on the recording it opens. The page builds the wave source SparseChunkEntityManagerV2
// with its callbacks (UiCallbackLambda 1, ActionFunction 1) and tags the recording's marks on it. The chunk database's
// name is hidden: the source's load stops there and it counts no chunks; the test checks the marks it keeps.
@RunWith(RobolectricTestRunner::class)
class PlayWaveTest {
    @Test
    fun theWavePageBuildsTheWaveSourceWithTheMarks() {
        val audio = AudioEntity(id = 7, name = "memo", duration = 5000)
        audio.message = """[{"":1040}]""" // a mark at 1040 ms, under the mark's hidden (empty) key names
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java, Intent().putExtra(B6.A_2.p("", ""), audio))
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = PlayAudioWaveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val wave = page.viewModel2.markSource as SparseChunkEntityManagerV2
        val end = System.currentTimeMillis() + 5000
        while (!wave.hasMarkAt(13) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(wave.hasMarkAt(13)) // 1040 ms: chunk 13
        assertFalse(wave.isValidMark(14)) // one mark a second
        assertTrue(wave.isValidMark(25))
        page.viewModel2.deleteMark(page.viewModel2.marks[0])
        assertFalse(wave.hasMarkAt(13))
        assertEquals(0, page.viewModel2.marks.size)
    }
}
