package jobs

import android.os.Looper
import android.view.View
import app.audio.chunk.AudioEntity
import app.callbacks2.ServiceCallback
import app.callbacks2.TrimRadioListener
import app.dialog.CommonDialog
import app.dispatch.CallbackDispatcher2
import kotlin.jvm.internal.Ref
import org.junit.After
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
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.SaveCallback
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.PlaybackHelper

// Job: trim and save. The trim screen stops in onCreate at its signature check and the service's intent extras all share
// the key "", so the screen is attached only: the save starts at the name dialog's OK, as onSaveClick wires it
// (SaveCallback -> ServiceCallback 0 -> BranchedLambda 9 starts TrimService), and the result where the service's save
// ends: TrimService.onSaveFinished hands the trimmed recording to TrimTask (WaveformUpdateAction 1), which posts it to
// the top screen (BaseActivity.postAction -> PostedAudioAction -> TrimActivity.showTrimResult).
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
    fun theChosenNameGoesWithTheRecordingToTheTrimService() {
        val trimScreen = Robolectric.buildActivity(TrimActivity::class.java).get()
        trimScreen.audioEntity = AudioEntity(id = 12, name = "memo", path = "/sdcard/Recordings/", duration = 3000, extension = "m4a")
        val fileName = Ref.ObjectRef<String>().apply { element = "memo_1" }
        val folderPath = Ref.ObjectRef<String>().apply { element = trimScreen.audioEntity.path }

        SaveCallback(trimScreen, fileName, folderPath, ServiceCallback(trimScreen, fileName, folderPath, 0)).invoke("interview")

        assertEquals(TrimService::class.java.name, shadowOf(trimScreen).nextStartedService.component!!.className)
        assertEquals("interview", trimScreen.recording.name)
        assertEquals(12L, trimScreen.recording.id)
    }

    @Test
    fun finishedTrimOpensTheSavePageForTheTrimmedRecordingAndClosesTheTrimScreen() {
        val trimScreen = Robolectric.buildActivity(TrimActivity::class.java).get()
        ActivityStack.activities.add(trimScreen) // as BaseActivity.onCreate adds it
        val trimmed = AudioEntity(id = 12, name = "memo cut", path = "/sdcard/Recordings/", duration = 3000)

        Robolectric.buildService(TrimService::class.java).create().get().onSaveFinished(trimmed, false, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RecordSaveActivity::class.java.name, shadowOf(trimScreen).nextStartedActivity.component!!.className)
        assertSame(trimmed, RecordSaveActivity.savedRecord)
        assertTrue(trimScreen.isFinishing)
    }

    // Back with an unsaved cut asks first (onBackPressed: ConfirmDialog.create with CallbackDispatcher2 6); its confirm
    // button hands the dialog's answer to kind 6, which leaves the screen on true.
    @Test
    fun confirmingTheDiscardQuestionLeavesTheTrimScreen() {
        val trimScreen = Robolectric.buildActivity(TrimActivity::class.java).get()
        trimScreen.audioEntity = AudioEntity(id = 12, name = "memo", path = "/sdcard/Recordings/", duration = 3000, extension = "m4a")
        val dialog = CommonDialog.create("discard?", null, null, null, null, CallbackDispatcher2(trimScreen, 6), 126)

        dialog.onConfirm(false) // what its confirm button calls

        assertTrue(trimScreen.isFinishing)
    }

    // The mode buttons (TrimRadioListener, as TrimViewUpdater sets it once the wave is loaded): switching to trim with
    // less than a second picked for deletion centres a one-second selection in the recording.
    @Test
    fun switchingToTrimWithUnderASecondSelectedCentresOneSecond() {
        val trimScreen = Robolectric.buildActivity(TrimActivity::class.java).get()
        trimScreen.setTheme(R.style.AppTheme)
        trimScreen.audioEntity = AudioEntity(id = 12, name = "memo", path = "/sdcard/Recordings/", duration = 10000, extension = "m4a")
        val binding = ActivityTrimBinding.inflate(trimScreen.layoutInflater).also { trimScreen.binding = it }
        trimScreen.player = PlaybackHelper(trimScreen, trimScreen.audioEntity, 0, trimScreen.playbackHelperCallback)
        val recordView = binding.trimRecordView
        recordView.duration = 10000
        recordView.setTrim(false)
        recordView.startLineTime = 4000
        recordView.endLineTime = 4500
        binding.rgTrim.setOnCheckedChangeListener(TrimRadioListener(trimScreen))

        binding.rgTrim.findViewById<View>(R.id.rb_trim).performClick()

        assertEquals(4500, recordView.startLineTime)
        assertEquals(5500, recordView.endLineTime)
    }
}
