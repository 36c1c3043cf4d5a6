package voicerecorder.audiorecorder.voice.bgm

import android.os.Looper
import app.audio.chunk.AudioEntity
import app.background.BackgroundSoundSelectHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val activity = Robolectric.buildActivity(BackgroundSoundActivity::class.java).setup().get()
        val session = activity.viewModel.bgmSession
        session.state.value = BgmState(
            mainAudio = AudioEntity(id = 7, name = "memo", path = app.filesDir.path + "/", duration = 3000, extension = "m4a"),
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
}
