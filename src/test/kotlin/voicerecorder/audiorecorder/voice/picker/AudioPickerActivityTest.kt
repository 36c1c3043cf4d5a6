package voicerecorder.audiorecorder.voice.picker

import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Import, audio picker: the search button is MultiClickListener 7 (the search field opens; then the keyboard service,
// asked for by a hidden name, is null), the folder row ClickDispatcher 7 (the folder chooser,
// which stops at the same wall).
@RunWith(RobolectricTestRunner::class)
class AudioPickerActivityTest {
    @After
    fun restore() { // the double-tap guards outlive a test in the sandbox
        click.ClickGate.lastClickTime = 0L
        app.gate.ClickGate.lastClickTime = 0L
    }

    @Test
    fun searchButtonOpensTheSearchFieldAndTheFolderRowRunsItsChooser() {
        val picker = Robolectric.buildActivity(AudioPickerActivity::class.java).setup().get()
        val binding = picker.binding!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard

        val wall = runCatching { binding.ivSearch.performClick() }.exceptionOrNull()

        assertTrue(wall is NullPointerException) // then asks for the keyboard service by a hidden name
        assertEquals(View.GONE, binding.tvHeaderTitle.visibility)
        assertEquals(View.GONE, binding.ivSearch.visibility)
        assertEquals(View.VISIBLE, binding.edtSearch.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val folderWall = runCatching { binding.layoutFolder.performClick() }.exceptionOrNull()
        assertTrue(folderWall is NullPointerException) // the chooser hides the keyboard first, by the same hidden name
    }
}
