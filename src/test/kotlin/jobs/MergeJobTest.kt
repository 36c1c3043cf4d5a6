package jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.SavedStateHandle
import app.audio.chunk.AudioEntity
import app.cyreza.AudioConfig
import app.cyreza.InsufficientSpaceError
import app.dialog.CommonDialog
import ce.PlaylistControllerRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import kotlin.io.path.createTempDirectory

// Job 21: merge recordings. MergeActivity can't open here: its list player and its merge state share one registry
// key, a hidden string ("" at run time), so the screen's MergeInitJob and its getConfig() take each other's entry.
// The view model's start of the merge (what MergeCallback sends when the save sheet is saved) meets the same wall
// (getPlayerController() reads the merge state's entry), so the test begins behind it, at the merge state's
// startMerge: StartMergeCoroutine has ffmpeg join the inputs (AudioFileResolver) and reports its progress through
// LambdaDispatcher 20 and DispatchFunction13 22. The result then goes to MediaStore under hidden column names, which
// the media provider refuses: the next wall, and the merge ends as a failure there.
@RunWith(RobolectricTestRunner::class)
class MergeJobTest {
    @Test
    fun twoRecordingsMergeIntoOne() {
        val dir = createTempDirectory().toFile()
        val recordPath = Settings2.recordPath
        Settings2.recordPath = dir.path + "/"
        // each stored length a little under its sound's: ffmpeg's progress passes the whole only when both are joined
        val recordings = listOf(2, 3).mapIndexed { i, seconds ->
            val file = File(dir, "r$i.m4a")
            ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=$seconds", file.path).start().waitFor()
            AudioEntity(id = i + 1L, name = "r$i", size = file.length(), path = dir.path + "/", duration = seconds * 1000 - 100, extension = "m4a")
        }
        val config = MergeActivityViewModel.getConfig()
        val seen = ArrayList<Int>()
        val watch = CoroutineScope(Dispatchers.Unconfined)
        watch.launch { config.mergeState.collect { if (it is AudioConfig.MergeState.ProgressUpdate) seen.add(it.progress) } }

        val viewModel = MergeActivityViewModel(SavedStateHandle()) // the screen's state follows the merge's
        config.startMerge(recordings, AudioConfig.MergeRequest(AudioConfig.OutputFormat.M4A, 128000, "joined"))
        val end = System.currentTimeMillis() + 60_000
        while (config.mergeState.value !is AudioConfig.MergeState.MergeFailure && System.currentTimeMillis() < end) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        watch.cancel()

        assertEquals(99, seen.max()) // all of both inputs went through; the last percent waits for the stored file
        val failure = viewModel.state.mergeState as AudioConfig.MergeState.MergeFailure
        assertTrue(failure.error is InsufficientSpaceError) // how the refused hand-over to MediaStore reports
        dir.deleteRecursively()
        Settings2.recordPath = recordPath // the settings store outlives the test: later tests record into the usual folder
    }

    // Issue 45 item 3: Back on the merge screen asks to leave; its confirm (MultiActionCallback 1) takes the list's
    // player (the entry under MergeActivityViewModel.playerKey) out of the registry, releases it and closes the screen.
    // At run time the hidden key is the merge state's too: the entry is the AudioConfig put there by onCreate, and the
    // screen's render stops (printed) on casting it to the player, the wall above.
    @Test
    fun leavingTheMergeScreenReleasesItsPlayer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MergeActivity::class.java)
        val merge = Robolectric.buildActivity(MergeActivity::class.java, intent.putExtra(MergeActivity.EXTRA_AUDIO_IDS, longArrayOf(1, 2))).setup().get()
        assertNotNull(PlaylistControllerRegistry.get(MergeActivityViewModel.playerKey))
        merge.onBackPressed()
        merge.supportFragmentManager.executePendingTransactions()
        val sheet = merge.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        sheet.requireView().findViewById<View>(R.id.btn_discard).performClick()
        assertNull(PlaylistControllerRegistry.get(MergeActivityViewModel.playerKey))
        assertTrue(merge.isFinishing)
    }
}
