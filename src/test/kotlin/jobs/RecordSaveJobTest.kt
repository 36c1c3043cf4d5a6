package jobs

import android.os.Looper
import app.audio.chunk.AudioEntity
import app.dispatch.UiCallbackLambda
import audio.picker.AudioPickerManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.AdjustViewsCoroutine
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.service.RecorderService

// Job: a recording was stopped and saved. RecorderService.broadcastStatus sets RecordSaveActivity's statics and posts
// the save to the top screen (BaseActivity.postAction); the save page opens and its tool grid (AdjustViewsCoroutine,
// OperateClickListener) offers the recording's tools. Walls: the service stops in onCreate at the hidden
// NotificationManager name and its intents' actions are all "", the record screen's inflate and RecordSaveActivity's
// initExtras stop at hidden names / the signature check, and the save page's extras all share the key "". So both
// screens are attached only, and the test starts behind those walls, where the program goes on.
@RunWith(RobolectricTestRunner::class)
class RecordSaveJobTest {
    @Test
    fun stopButtonSetsTheRecordingStateAndSendsTheServiceItsCommand() {
        val recordScreen = Robolectric.buildActivity(RecordActivity::class.java).get()
        RecorderService.recordState.setPaused(false)

        UiCallbackLambda(recordScreen, 5)(true) // the stop button's click

        assertTrue(RecorderService.recordState.isRecording())
        assertEquals(RecorderService::class.java.name, shadowOf(recordScreen).nextStartedService.component!!.className)
        RecorderService.recordState.setPaused(false)
    }

    @Test
    fun savedRecordingOpensTheSavePageWithItsTools() {
        App.inForeground = true
        val saved = AudioEntity(id = 7, name = "Meeting", path = "/sdcard/Recordings", duration = 5000)
        RecordSaveActivity.audio = saved
        val recordScreen = Robolectric.buildActivity(RecordActivity::class.java).get()

        recordScreen.postAction(saved, false, true)
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(recordScreen).nextStartedActivity
        assertEquals(RecordSaveActivity::class.java.name, opened.component!!.className)
        assertTrue(recordScreen.isFinishing)

        val savePage = Robolectric.buildActivity(RecordSaveActivity::class.java, opened).get()
        savePage.record = saved // initExtras' read of the extra, behind its signature check
        runBlocking { AdjustViewsCoroutine(savePage, saved).run() }
        val grid = savePage.binding.recyclerView.adapter as RecordSaveActivity.MenuAdapter
        val background = grid.data.indexOfFirst { it.id == 9 }
        assertTrue(grid.data.map { it.id }.containsAll(listOf(4, 3, 8, 7, 1, 9)))

        grid.childClickListener!!.onItemChildClick(null, R.id.image, background)

        assertEquals(AudioPickerActivity::class.java.name, shadowOf(savePage).nextStartedActivity.component!!.className)
        assertSame(saved, AudioPickerManager.currentRecord)
    }
}
