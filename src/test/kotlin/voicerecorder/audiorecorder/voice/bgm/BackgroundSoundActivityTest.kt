package voicerecorder.audiorecorder.voice.bgm

import android.os.Looper
import android.widget.TextView
import app.audio.chunk.AudioEntity
import app.bgm.AmplitudeCache
import app.bgm.AmplitudeComputeLambda
import app.bgm.BgmChunkManager
import app.background.BackgroundSoundSelectHandler
import app.background.BgmSaveLoadingDialog
import app.cyreza.AudioConfig
import app.dispatch.DispatchFunction13
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.util.FileUtil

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

    // A picked sound's levels (BgmChunkManager.loadChunkData) are worked out once and kept on disk under the file's key.
    // The key's digest name is hidden (makeKey stops there), so the test hands AmplitudeCache.ensureOnDisk a key: the
    // first commit's EnsureOnDiskLambda works the levels out (AmplitudeComputeLambda), saves them with the header from the
    // loader's pair, keeps none in memory once saved, and drops the key's in-flight entry when done; no audio gives null.
    @Test
    fun aSoundsLevelsAreKeptOnDiskUnderItsKey() = runBlocking {
        val sound = AudioEntity(id = -1, name = "rain", path = RuntimeEnvironment.getApplication().filesDir.path + "/",
            duration = 2000, extension = "m4a")
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", sound.getFullPath()).start().waitFor()
        val manager = BgmChunkManager(sound, CoroutineScope(Dispatchers.IO), { _, _ -> }, null) {}

        val saved = AmplitudeCache.ensureOnDisk("rain", AmplitudeComputeLambda(manager, null))!!
        assertTrue(saved.header.length >= 24) // 2 s in 80 ms steps
        assertNull(saved.inMemoryAmplitudes)
        assertTrue(File(AmplitudeCache.cacheDir.value, "rain").exists())
        assertFalse(AmplitudeCache.inFlight.containsKey("rain"))

        File(sound.getFullPath()).writeBytes(ByteArray(64))
        assertNull(AmplitudeCache.ensureOnDisk("noise", AmplitudeComputeLambda(manager, null)))
        assertFalse(AmplitudeCache.inFlight.containsKey("noise"))
    }

    // A save whose recording is gone: the save dialog's answer (BackgroundSoundSelectHandler; its own save button stops at
    // the title check's hidden strings) starts HandleSaveCoroutine, whose export fails with SOURCE_FILE_MISSING; the screen
    // then shows BgmSaveFailedDialog with the missing-source message (code 1) and no progress dialog.
    @Test
    fun aFailedSaveShowsItsFailureDialog() {
        val activity = openScreen()
        val session = activity.viewModel.bgmSession
        val gone = RuntimeEnvironment.getApplication().filesDir.path + "/gone/"
        session.state.value = BgmState(mainAudio = AudioEntity(id = 7, name = "memo", path = gone, duration = 3000, extension = "m4a"))
        shadowOf(Looper.getMainLooper()).idle()

        ShadowStatFs.registerStats(FileUtil.recordingDir, 100_000, 100_000, 100_000) // free space
        BackgroundSoundSelectHandler(activity)("mix", AudioConfig.OutputFormat.M4A, 128000)
        val fragments = activity.supportFragmentManager
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragments.fragments.any { it is BgmSaveFailedDialog }) break
            Thread.sleep(20)
        }
        val failed = fragments.fragments.filterIsInstance<BgmSaveFailedDialog>().single()
        assertEquals(activity.getString(R.string.bgm_save_error_no_source),
            failed.requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        assertTrue(fragments.fragments.none { it is BgmSaveLoadingDialog })
    }

    // While the mix saves its progress dialog shows; its cancel (shown after 5 s, ClickHandler2 24 -> onCreated) stops the save.
    @Test
    fun theSavesProgressDialogCancelsTheSave() {
        val activity = openScreen()
        val session = activity.viewModel.bgmSession
        session.state.value = BgmState(mainAudio = memo(), saveStatus = BgmState.Status.Progress(40))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BgmSaveLoadingDialog>().single()

        dialog.binding!!.tvCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BgmState.Status.Cancelled, session.state.value.saveStatus)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BgmSaveLoadingDialog })
    }

    private fun openScreen(): BackgroundSoundActivity {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        return Robolectric.buildActivity(BackgroundSoundActivity::class.java).setup().get()
    }

    private fun memo() = AudioEntity(id = 7, name = "memo", path = RuntimeEnvironment.getApplication().filesDir.path + "/",
        duration = 3000, extension = "m4a")
}
