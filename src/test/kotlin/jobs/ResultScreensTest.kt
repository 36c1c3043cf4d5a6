package jobs

import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import app.callbacks.CallbackDispatcher
import app.callbacks2.CallbackAdapter2
import app.callbacks2.CompressResultCallback
import app.callbacks2.MergeSheetCallback
import app.callbacks2.RecordSaveTask
import app.layout.HintAudioGainManager
import app.state.RecordState
import codec.StringCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.TagSeekBar
import java.io.File

// Jobs: the compress and merge result screens' delete, the merge result's marks and home icon, and the save page's home icon. The three screens stop in
// initExtras at their signature checks, so they are attached only and the tests begin behind them: at the delete
// sheet's answer as the screens' menus hand it on (CompressResultClickListener -> CompressResultCallback,
// MergeResultClickListener -> MergeSheetCallback 0; "delete from Drive too" is the answer that needs no database, whose
// name is hidden), and at the home icon's action that initExtras sets (RecordSaveTask 0).
@RunWith(RobolectricTestRunner::class)
class ResultScreensTest {
    private val inForeground = App.inForeground.also { App.inForeground = true } // the main screen opens over a shown app

    @After
    fun restore() { // these statics outlive a test in the sandbox
        RecordState.resultSaved = false
        CompressResultActivity.handled = false
        MergeResultActivity.handled = false
        PlaylistView.refreshId = 0L
        PlaylistView.lastClickTime = 0L
        App.inForeground = inForeground
    }

    @Test
    fun compressResultDeletedEverywhereLeavesTheScreen() {
        val screen = Robolectric.buildActivity(CompressResultActivity::class.java).get()

        CompressResultCallback(screen, AudioEntity(id = 3, name = "small")).invoke(false, true)

        assertTrue(RecordState.resultSaved)
        assertTrue(CompressResultActivity.handled)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun mergeResultDeletedEverywhereGoesBackToTheList() {
        PlaylistView.refreshId = 9L
        val screen = Robolectric.buildActivity(MergeResultActivity::class.java).get()

        MergeSheetCallback(0, screen, AudioEntity(id = 9, name = "joined")).invoke(false, true)

        assertEquals(-1L, PlaylistView.refreshId) // the list is not scrolled to the deleted recording
        assertTrue(MergeResultActivity.handled)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    // "Delete originals" -> Move to trash (ClickHandler2 8's sheet answer, CallbackAdapter2 0): ListUpdateRunnable 0 marks
    // the merged inputs as in the trash and keeps their files; its save then stops at the database, whose name is hidden.
    @Test
    fun mergeResultDeleteOriginalsMovesThemToTheTrash() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "merged").apply { mkdirs() }
        File(dir, "part.m4a").writeText("part")
        val part = AudioEntity(id = 5L, name = "part", size = 4, path = dir.path + "/", extension = "m4a")
        val screen = Robolectric.buildActivity(MergeResultActivity::class.java).get()
        screen.hostActivity = screen // as onCreate sets it; the loading is shown on it

        CallbackAdapter2(0, screen, arrayListOf(part)).invoke(true, false)
        repeat(200) { if (!part.inTrash) Thread.sleep(50) }

        assertTrue(part.inTrash)
        assertFalse(part.isDeleted)
        assertTrue(File(dir, "part.m4a").exists())
    }

    // The home icon that initView sets behind the signature checks: CallbackDispatcher 5 opens the list as it stood.
    @Test
    fun mergeResultHomeIconOpensTheList() {
        PlaylistView.refreshId = 7L
        val screen = Robolectric.buildActivity(MergeResultActivity::class.java).get()

        CallbackDispatcher(screen, 5).invoke()

        assertEquals(7L, PlaylistView.lastClickTime)
        assertEquals(0L, PlaylistView.refreshId)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun mergeResultShowsTheMergedRecordingsMarks() {
        val screen = Robolectric.buildActivity(MergeResultActivity::class.java).get()
        screen.createContentView()
        screen.recording = AudioEntity(id = 9, name = "joined", duration = 5000).apply {
            message = AudioEntity.serializeChunks(arrayListOf(MarkBean(1000, "a"), MarkBean(3000, "b")))
        }

        screen.initViews() // as onCreate would behind the signature check; the marks are set at the next layout
        val bar = screen.binding!!.playerProgressbar
        bar.viewTreeObserver.dispatchOnGlobalLayout()

        // UiActionRunner 2; a mark's time and text are stored under the same hidden key "", so each time reads 0 here
        assertEquals(listOf(0, 0), TagSeekBar::class.java.getDeclaredField("tags").apply { isAccessible = true }.get(bar))
    }

    // The boost hint the three screens show (HintAudioGainPopupManager) was shown three times before this start: its stored
    // times are read back, so it is not shown again.
    @Test
    fun boostHintShownThreeTimesBeforeIsNotShownAfterARestart() {
        val now = System.currentTimeMillis()
        Settings2.hintTimestampsPref = listOf(now - 3 * 86400000L, now - 2 * 86400000L, now - 86400000L)
            .joinToString(StringCodec.decode("", ""))

        assertFalse(HintAudioGainManager.shouldShowHintGainDialog())
        Settings2.hintTimestampsPref = ""
    }

    @Test
    fun savePageHomeIconOpensTheListKeepingTheSavedRecording() {
        PlaylistView.refreshId = 7L
        val screen = Robolectric.buildActivity(RecordSaveActivity::class.java).get()

        RecordSaveTask(screen, 0).invoke()

        assertEquals(7L, PlaylistView.lastClickTime)
        assertEquals(0L, PlaylistView.refreshId)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
