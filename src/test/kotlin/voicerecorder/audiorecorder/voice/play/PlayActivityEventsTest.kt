package voicerecorder.audiorecorder.voice.play

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.savedstate.SavedStateRegistryController
import app.audio.chunk.AudioEntity
import app.dispatch.SessionTracker
import app.dispatch.TabSwitchUiContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlist.PlaylistView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding
import voicerecorder.audiorecorder.voice.util.LiveBus
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecordMode

// The play screen's own steps. PlayActivity halts on its signature check when created, so each test begins behind it:
// the bus observers that initObserver registers, the 15-s play-time report, and initView's tab fitting.
@RunWith(RobolectricTestRunner::class)
class PlayActivityEventsTest {
    // The screen with the view model its create would make from the intent's recording.
    private fun playScreen(audio: AudioEntity): PlayActivity {
        val play = Robolectric.buildActivity(PlayActivity::class.java).get()
        val factory = viewModelFactory { initializer { PlayViewModel(SavedStateHandle(mapOf(B6.A_2.p("", "") to audio))) } }
        ViewModelProvider(play.viewModelStore, factory)[PlayViewModel::class.java]
        return play
    }

    @Test
    fun finishEventClosesTheScreenAndMarksTheListForRefresh() {
        val play = playScreen(AudioEntity(name = "memo"))
        play.initObserver()
        // started as ComponentActivity.onCreate/onStart would start it (the screen's onCreate halts at its check)
        (ComponentActivity::class.java.getDeclaredField("mSavedStateRegistryController").apply { isAccessible = true }
            .get(play) as SavedStateRegistryController).performRestore(null)
        (play.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        // the play service posts under a hidden key: the test posts on the key the screen observes
        PlayActivity.playPageShown.set(true)
        PlaylistView.needsRefresh = false
        try {
            LiveBus.get("PlayService_finish_activity").value = Unit
            assertTrue(play.isFinishing)
            assertFalse(PlayActivity.playPageShown.get())
            assertTrue(PlaylistView.needsRefresh)
        } finally {
            (play.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED
            LiveEventBus.SingletonHolder.instance.channels.remove("PlayService_finish_activity")
            PlaylistView.needsRefresh = false
        }
    }

    @Test
    fun playTimeIsReportedOnceFifteenSecondsAreReached() {
        SessionTracker.current = SessionTracker.SessionInfo(9000L, 7000L, 0L)
        PlayActivity.recordValidUserIfNeed(true) // the screen's session ends: its time joins the earlier sessions'
        assertEquals(16000L, SessionTracker.current.lastTotalPlayTime)
        assertEquals(0L, SessionTracker.current.totalPlayTime)
        assertEquals(16000L, SessionTracker.current.reportedPlayTime)
        SessionTracker.current = SessionTracker.SessionInfo(0L, 0L, 0L)
    }

    @Test
    fun transcribeTabsTakeTheWiderTabsWidth() {
        val audio = AudioEntity(name = "memo", recordModel = RecordMode.Transcribe.code)
        val play = playScreen(audio)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        val binding = ActivityPlayTranscribeBinding.inflate(host.layoutInflater)
        host.setContentView(binding.root)
        binding.rbAudio.text = "Audio"
        binding.rbTranscription.text = "Transcription"
        // initView launches it once the tabs got their maximum width (half the screen)
        host.lifecycleScope.launch(block = TabSwitchUiContinuation(binding, 300, 2, play, null) as suspend CoroutineScope.() -> Unit)
        shadowOf(Looper.getMainLooper()).idle()

        val wider = maxOf(binding.rbAudio.width, binding.rbTranscription.width)
        assertEquals(wider * 2, binding.radioGroup.layoutParams.width)
        assertEquals(wider, binding.rbAudio.layoutParams.width)
        assertEquals(wider - play.resources.getDimensionPixelSize(R.dimen.dp_4), binding.rgBg.layoutParams.width)
    }
}
