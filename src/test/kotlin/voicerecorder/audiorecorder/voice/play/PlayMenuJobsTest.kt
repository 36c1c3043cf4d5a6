package voicerecorder.audiorecorder.voice.play

import android.app.AppOpsManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Process
import android.os.Looper
import android.view.View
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
import app.base.DimPopupWindow
import app.dialog.CommonDialog2
import app.dialog.DetailDialogFragment
import app.dialog.RecordMoreDialog
import app.dispatch.DeleteMarkCallback
import app.dispatch.PlayActionTask
import app.dispatch.PlayAudioWaveFragment
import app.dispatch.PlayMenuHandler
import app.dispatch.ShowGuideState
import app.popup.PlayGuidePopup2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.util.LiveBus
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.TagSeekBar

// The play screen's controls and its More menu's dialogs. PlayActivity halts on its signature check when created, so
// each test starts the screen as far as its super.onCreate/onStart would (saved state, fragment host, lifecycle) and
// gives it its page, then calls what the screen calls: initListener/initObserver, PlayMenuHandler.
@RunWith(RobolectricTestRunner::class)
class PlayMenuJobsTest {
    private fun playScreen(audio: AudioEntity): PlayActivity {
        val controller = Robolectric.buildActivity(PlayActivity::class.java)
        val play = controller.get()
        play.setTheme(R.style.AppTheme)
        val factory = viewModelFactory { initializer { PlayViewModel(SavedStateHandle(mapOf(B6.A_2.p("", "") to audio))) } }
        ViewModelProvider(play.viewModelStore, factory)[PlayViewModel::class.java]
        (ComponentActivity::class.java.getDeclaredField("mSavedStateRegistryController").apply { isAccessible = true }
            .get(play) as SavedStateRegistryController).performRestore(null)
        (FragmentActivity::class.java.getDeclaredField("mFragments").apply { isAccessible = true }.get(play) as FragmentController)
            .apply { attachHost(null); dispatchCreate(); dispatchActivityCreated(); dispatchStart(); dispatchResume() }
        (play.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        controller.visible()
        return play
    }

    private fun transcribePage(play: PlayActivity): ActivityPlayTranscribeBinding {
        val binding = ActivityPlayTranscribeBinding.inflate(play.layoutInflater)
        play.setContentView(binding.root)
        play.transcribeBinding = binding
        return binding
    }

    // Item 4: a progress tick of the player does not turn the pause icon (set on the service's start) back to play.
    @Test
    fun thePlayIconStaysPauseWhileProgressTicks() {
        val play = playScreen(AudioEntity(name = "memo", duration = 5000))
        val binding = transcribePage(play)
        play.initObserver()
        try {
            LiveBus.get("PLAY_SERVICE_PAUSE_TOGGLE").value = true // UiEventObserver 0: the service started
            play.cb(1000) // the service's progress callback
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1000, play.viewModel().playTime())
            assertEquals(R.drawable.ic_pause_big, shadowOf(binding.ivPlay.drawable).createdFromResId)
        } finally {
            LiveEventBus.SingletonHolder.instance.channels.remove("PLAY_SERVICE_PAUSE_TOGGLE")
        }
    }

    // Item 9: a mark deleted on the wave page (DeleteMarkCallback, as the delete popup's Delete calls it) takes its tick
    // off the seek bar (PlaybackCallback 0 on the marks' change).
    @Test
    fun deletingAMarkTakesItsTickOffTheSeekBar() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        val audio = AudioEntity(id = 7, name = "memo", duration = 5000, recordModel = RecordMode.Transcribe.code)
        audio.message = """[{"":1040}]"""
        val play = playScreen(audio)
        val binding = transcribePage(play)
        play.initObserver()
        val page = PlayAudioWaveFragment()
        play.supportFragmentManager.beginTransaction().add(R.id.layout_audio, page).commitNow()
        val ticks = TagSeekBar::class.java.getDeclaredField("tags").apply { isAccessible = true }.get(binding.playerProgressbar)
        play.updateMarks(false)
        assertEquals(listOf(1040), ticks)
        DeleteMarkCallback(page, page.viewModel2.marks[0], page.adapter, 0).invoke(true)
        assertEquals(emptyList<Int>(), ticks)
    }

    // Item 6: the time label over the seek bar shows while the thumb is dragged (DeferredRunnable 0, TaskRunnable 0)
    // and hides once it is let go (ViewTaskRunnable 0).
    @Test
    fun theTimeLabelShowsWhileDraggingAndHidesAfter() {
        val play = playScreen(AudioEntity(name = "memo", duration = 5000, recordModel = RecordMode.Transcribe.code))
        val binding = transcribePage(play)
        play.initListener()
        val bar = binding.playerProgressbar
        bar.max = 5000
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = 2000
        listener.onProgressChanged(bar, 2000, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.tv_progress).visibility)
        listener.onStopTrackingTouch(bar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, play.findViewById<View>(R.id.tv_progress).visibility)
    }

    // Item 8: the ringtone's write-settings confirm opens the app's settings page (PlaybackCallback 3), past the
    // back-to-app ad. The page's intent action is a hidden string.
    @Test
    fun theRingtonePermissionConfirmOpensTheSettingsPage() {
        val play = playScreen(AudioEntity(name = "memo"))
        val app = RuntimeEnvironment.getApplication() // no write-settings grant
        app.getSystemService(AppOpsManager::class.java)
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        PlayMenuHandler(play, AudioEntity(name = "memo")).onRingtone()
        play.supportFragmentManager.executePendingTransactions()
        openad.AppConfig.isShowingAd = false
        try {
            play.supportFragmentManager.fragments.filterIsInstance<CommonDialog2>().single().onResult(true)
            val page = shadowOf(app).nextStartedActivity
            assertEquals(Uri.parse("package:" + play.packageName), page.data)
            assertTrue(openad.AppConfig.isShowingAd)
        } finally {
            openad.AppConfig.isShowingAd = false
        }
    }

    // Item 10: a More-menu sheet closed (here the details) refreshes the page (PlayActivityCallback 3).
    @Test
    fun closingTheDetailsSheetRefreshesThePage() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "rec").apply { mkdirs() }
        File(dir, "memo.m4a").writeText("audio")
        val audio = AudioEntity(name = "memo", size = 5, path = dir.path + "/", extension = "m4a")
        val play = playScreen(audio)
        PlayMenuHandler(play, audio).onDetail()
        play.supportFragmentManager.executePendingTransactions()
        play.supportFragmentManager.fragments.filterIsInstance<DetailDialogFragment>().single().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(play.viewModel().audio, play.viewModel().audioInfo.value)
    }

    // Issue 45 item 2: the first-play guide (PlaybackCallback 1 on the guide state) dims the screen; a tap closes it
    // and its dismiss (PopupDismissAction 1) takes the dim off.
    @Test
    fun theFirstPlayGuideTakesItsDimOffWhenClosed() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val play = playScreen(AudioEntity(name = "memo", recordModel = RecordMode.Transcribe.code))
        transcribePage(play)
        play.initObserver()
        play.supportFragmentManager.beginTransaction().add(R.id.layout_audio, PlayAudioWaveFragment()).commitNow()
        Settings2.`isFirstPlay2$delegate`.setValue(Settings2, null, true)
        play.viewModel().guideState.value = ShowGuideState(100, 10, "mark")
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PlayGuidePopup2
        val dim = DimPopupWindow::class.java.getDeclaredField("dimOverlay").apply { isAccessible = true }
        assertEquals(153, (dim.get(popup) as ColorDrawable).alpha)
        popup.contentView.performClick()
        assertEquals(0, (dim.get(popup) as ColorDrawable).alpha)
    }

    // Issue 54 #69: the More menu (PlayActionTask 0) opened on the play screen: its Background sound row opens the
    // audio picker and logs its click through DefaultStringKey2.track.
    @Test
    fun theMoreMenusBackgroundSoundRowOpensThePicker() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "rec").apply { mkdirs() }
        File(dir, "memo.m4a").writeText("audio") // the menu closes itself on a recording whose file is gone
        val play = playScreen(AudioEntity(name = "memo", size = 5, path = dir.path + "/", extension = "m4a"))
        click.ClickGate.lastClickTime = android.os.SystemClock.elapsedRealtime() - 1000 // the double-tap guard
        PlayActionTask(play, 0).invoke()
        play.supportFragmentManager.executePendingTransactions()
        val menu = play.supportFragmentManager.fragments.filterIsInstance<RecordMoreDialog>().single().requireView()
        click.ClickGate.lastClickTime = android.os.SystemClock.elapsedRealtime() - 1000
        menu.findViewById<View>(R.id.ll_background_sound).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioPickerActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        click.ClickGate.lastClickTime = 0
    }
}
