package voicerecorder.audiorecorder.voice.bgm

import android.os.Looper
import app.audio.chunk.AudioEntity
import app.background.BackgroundSoundSelectHandler
import app.dispatch.DispatchFunction13
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity

// Background sound: a save (HandleSaveCoroutine) ends with Status.Done after Room, whose database name is hidden, and
// the screen then opens the result page; the screen's save (ClickHandler 24) opens the save dialog, whose choice goes
// to BackgroundSoundSelectHandler and on to HandleSaveCoroutine. The screen's extras share the hidden key "",
// from which its view model can't restore, so the session is given the recording and the sound that restore gives.
@RunWith(RobolectricTestRunner::class)
class BackgroundSoundActivityTest {
    @Test
    fun aDoneSaveOpensTheResultPageAndSaveOpensTheSaveDialog() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openScreen()
        val session = activity.viewModel.bgmSession
        session.state.value = BgmState(
            mainAudio = memo(),
            bgmAudio = AudioEntity(id = 8, name = "rain", path = app.filesDir.path + "/", duration = 2000, extension = "m4a"),
        )
        shadowOf(Looper.getMainLooper()).idle()

        App.inForeground = true // the App's screen tracker, registered behind the decoder wall, says so for a shown screen
        session.state.value = session.state.value.copy(saveStatus = BgmState.Status.Done)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecordSaveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // The dialog then asks for the keyboard by a hidden service name, so its posted tasks are left unrun
        activity.binding!!.saveProLayout.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BgmSaveDialog>().single()
        assertTrue(dialog.onSaveCallback is BackgroundSoundSelectHandler)
        App.inForeground = false
    }

    // The preview's progress feed: play (ClickRouter 15) starts the timeline; its play-started callback DispatchFunction13 14
    // (called here: nothing gives the timeline a play-state listener) launches ProgressTrackingCoroutine, which puts the
    // timeline's time (ms) in the session's progress while it lives.
    @Test
    fun playStartedFeedsTheTimelinesTimeToTheProgress() {
        val activity = openScreen()
        val session = activity.viewModel.bgmSession
        val memo = memo()
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=3", memo.getFullPath()).start().waitFor()
        session.state.value = BgmState(mainAudio = memo)
        session.editor.loadSource(memo.getFullPath(), 3000) // as the session's restore puts the recording on the timeline
        activity.binding!!.ivPlay.performClick()
        DispatchFunction13(session, 14)(true)
        Thread.sleep(40) // the timeline's clock is the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(session.progress.value >= 40)
        assertTrue(session.state.value.isPlaying)
        session.progressJob!!.cancel()
    }

    private fun openScreen(): BackgroundSoundActivity {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        return Robolectric.buildActivity(BackgroundSoundActivity::class.java).setup().get()
    }

    private fun memo() = AudioEntity(id = 7, name = "memo", path = RuntimeEnvironment.getApplication().filesDir.path + "/",
        duration = 3000, extension = "m4a")
}
