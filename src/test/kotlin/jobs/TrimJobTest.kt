package jobs

import android.os.Looper
import app.audio.chunk.AudioEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.util.ActivityStack

// Job: a trim has been cut and saved. TrimService.onSaveFinished hands the trimmed recording to TrimTask
// (WaveformUpdateAction 1), which posts it to the top screen (BaseActivity.postAction -> PostedAudioAction): the save
// page opens for it. The trim screen stops in onCreate at its signature check and the service's intent extras all share
// the key "", so the screen is attached only and the test begins where the service's save ends.
@RunWith(RobolectricTestRunner::class)
class TrimJobTest {
    private val inForeground = App.inForeground.also { App.inForeground = true }

    @After
    fun restore() {
        ActivityStack.activities.clear()
        RecordSaveActivity.savedRecord = null
        App.inForeground = inForeground
    }

    @Test
    fun finishedTrimOpensTheSavePageForTheTrimmedRecording() {
        val trimScreen = Robolectric.buildActivity(TrimActivity::class.java).get()
        ActivityStack.activities.add(trimScreen) // as BaseActivity.onCreate adds it
        val trimmed = AudioEntity(id = 12, name = "memo cut", path = "/sdcard/Recordings/", duration = 3000)

        Robolectric.buildService(TrimService::class.java).create().get().onSaveFinished(trimmed, false, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RecordSaveActivity::class.java.name, shadowOf(trimScreen).nextStartedActivity.component!!.className)
        assertSame(trimmed, RecordSaveActivity.savedRecord)
    }
}
