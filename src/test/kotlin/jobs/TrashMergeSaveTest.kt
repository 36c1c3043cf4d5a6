package jobs

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.savedstate.SavedStateRegistryController
import app.audio.chunk.AudioEntity
import app.callbacks2.ResultHandler
import app.dialog.DiscardNoiseReductionDialog
import app.dispatch.DispatchRunnable2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playlist.search.LambdaDispatcher
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.play.PlayViewModel
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import java.io.File

// Trash restore, the save page's player events, merge's second delete sheet and leaving noise reduction. Each screen
// halts at its signature check when created, so each test begins behind it, with what its create would have set.
@RunWith(RobolectricTestRunner::class)
class TrashMergeSaveTest {
    private fun started(activity: ComponentActivity) {
        (ComponentActivity::class.java.getDeclaredField("mSavedStateRegistryController").apply { isAccessible = true }
            .get(activity) as SavedStateRegistryController).performRestore(null)
        (activity.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
    }

    // Restore (DispatchRunnable2 8, here with nothing left to move: each move stops at the hidden database name)
    // ends on the screen (app.netutil.TaskDispatcher 5): selection left, range reset.
    @Test
    fun restoreEndsTheSelection() {
        val screen = Robolectric.buildActivity(TrashActivity::class.java).get()
        screen.hostActivity = screen
        screen.selectIcon = ImageView(screen)
        screen.selectText = TextView(screen)
        screen.inSelectionMode = true
        screen.adapter.rangeStart = 3

        DispatchRunnable2(8, arrayListOf<AudioEntity>(), screen).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.inSelectionMode)
        assertEquals(-1, screen.adapter.rangeStart)
    }

    // The play service's progress (posted under a hidden key: all such keys are "") moves the save page's bar.
    @Test
    fun playProgressMovesTheSavePagesBar() {
        val page = Robolectric.buildActivity(RecordSaveActivity::class.java).get()
        page.initListeners()
        started(page)
        try {
            LiveEventBus.Holder.INSTANCE.channelFor("").value = 40
            assertEquals(40, page.binding.playerProgressbar.progress)
        } finally {
            (page.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED
            LiveEventBus.Holder.INSTANCE.channels.remove("")
        }
    }

    // Merge's second delete sheet (DeleteRestoreDialogFragment) confirmed: ResultHandler 0 deletes the originals.
    @Test
    fun secondDeleteSheetDeletesTheOriginals() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "merge").apply { mkdirs() }
        File(dir, "part.m4a").writeText("part")
        val screen = Robolectric.buildActivity(MergeResultActivity::class.java).get()
        screen.hostActivity = screen
        val original = AudioEntity(id = 8L, name = "part", size = 4, path = dir.path + "/", extension = "m4a")

        ResultHandler(0, screen, arrayListOf(original)).invoke(true)
        repeat(100) { if (File(dir, "part.m4a").exists()) Thread.sleep(50) }

        assertFalse(File(dir, "part.m4a").exists())
    }

    // Leaving noise reduction unsaved (its exit confirm, LambdaDispatcher 4): back on the play screen, its resume
    // shows the discard sheet.
    @Test
    fun unsavedNoiseReductionShowsTheDiscardSheetOnThePlayScreen() {
        val noise = Robolectric.buildActivity(NoiseReductionActivity::class.java).get()
        started(noise)
        LambdaDispatcher(noise, 4).invoke(true)
        assertTrue(noise.isFinishing)

        val play = Robolectric.buildActivity(PlayActivity::class.java).get()
        val factory = viewModelFactory { initializer { PlayViewModel(SavedStateHandle(mapOf("" to AudioEntity(name = "memo")))) } }
        ViewModelProvider(play.viewModelStore, factory)[PlayViewModel::class.java]
        play.hostActivity = play
        started(play)
        (FragmentActivity::class.java.getDeclaredField("mFragments").apply { isAccessible = true }.get(play) as FragmentController).attachHost(null)
        try {
            PlayActivity::class.java.getDeclaredMethod("onResume").apply { isAccessible = true }.invoke(play)
            play.supportFragmentManager.executePendingTransactions()
            assertTrue(play.supportFragmentManager.findFragmentByTag("discard_noise") is DiscardNoiseReductionDialog)
        } finally {
            NoiseReductionActivity.isOpened = false
        }
    }
}
