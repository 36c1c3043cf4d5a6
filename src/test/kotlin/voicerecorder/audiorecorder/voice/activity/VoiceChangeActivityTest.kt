package voicerecorder.audiorecorder.voice.activity

import android.content.Intent
import android.os.Looper
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import app.dialog.DiscardVoiceChangeDialog
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicechanger.basseffect.AudioPlayer
import voicechanger.basseffect.VoiceChangerPlayer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager
import engine.VoiceEngine
import kotlinx.coroutines.runBlocking
import java.io.File
import android.view.LayoutInflater
import android.widget.TextView
import app.base.BaseViewHolder
import effect.EffectParams
import voicechange.VoiceChangeState
import voicechange.VoiceEffects
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2
import voicerecorder.audiorecorder.voice.view.seekbar.VoiceChangeSeekBar

// Job 24: the voice-changer screen builds its recording's wave and hands the recording to VoiceChangeService, which
// opens it in its player (BASS stand-in).
// Then the save (ClickDispatcher 13 -> checkSaveTarget -> SaveTargetCheckCoroutine): the click waits for a prepared
// player, which the BASS stand-in never gives, so the test calls checkSaveTarget once an effect is picked; without BASS
// the target's size can't be told, and an unpaid user is sent to the subscription page.
@RunWith(RobolectricTestRunner::class)
class VoiceChangeActivityTest {
    // The bus keys are hidden (all ""), so the service's and the stop's posts also reach BaseActivity's
    // network-preference observer (BranchObserver 9), whose dialog can't lay out its hidden text: it counts as shown already
    private var preferenceShown = false

    @Before
    fun quietThePreferenceObserver() {
        preferenceShown = DriveDownloadWorker.showListeningPreference
        DriveDownloadWorker.showListeningPreference = true
    }

    @After
    fun restoreThePreferenceObserver() {
        DriveDownloadWorker.showListeningPreference = preferenceShown
    }

    @Test
    fun theScreenStartsThePlayerOnItsRecordingAndItsSaveChecksTheTarget() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "memo.m4a").apply { writeBytes(ByteArray(4096)) }
        val audio = AudioEntity(id = 7, name = "memo", size = 4096, path = app.filesDir.path + "/", duration = 10000, extension = "m4a")
        audio.message = """[{"":1040}]""" // a mark at 1040 ms, under the mark's hidden (empty) key names
        val activity = openScreen(audio)
        shadowOf(Looper.getMainLooper()).idle()
        // The wave it draws is the recording's SparseChunkEntityManagerV2 with its marks (the chunk database's name is
        // hidden: the load stops there and counts no chunks)
        val wave = activity.viewModel().waveform as SparseChunkEntityManagerV2
        repeat(250) { if (!wave.hasMarkAt(13)) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(7L, wave.audio.id)
        assertTrue(wave.hasMarkAt(13)) // 1040 ms: chunk 13

        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(VoiceChangeService::class.java, started).create().startCommand(0, 1).get()
        repeat(300) { if (service.player?.player == null) Thread.sleep(100) } // the player is made on the service's own thread
        assertEquals(file.path, service.currentAudio!!.fullPath)
        assertNotNull(service.player!!.player)

        VoiceChangeServiceManager.controller!!.setEffect(VoiceEngine.ModelEffectPresets.Normal, true, true) // as ItemClickListener does
        runBlocking { activity.checkSaveTarget() }
        assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        service.onDestroy() // stopped, so later tests find no voice change running
    }

    // The format sheet's confirm (SaveDialogAction 5 -> SaveFormatCoroutine -> saveEffect) once the voice change service
    // has stopped: nothing can be saved, and the loading overlay that the save shows goes again.
    @Test
    fun aSaveWithNoServiceTakesItsLoadingOverlayOff() {
        val app = RuntimeEnvironment.getApplication()
        val audio = AudioEntity(id = 10, name = "memo", path = app.filesDir.path + "/", duration = 10000, extension = "m4a")
        val activity = openScreen(audio)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, VoiceChangeServiceManager.binder)

        activity.finishEditing()
        activity.supportFragmentManager.executePendingTransactions()
        activity.saveDialog!!.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, activity.loadingView)
        activity.finish()
    }

    // The player can't open the recording (the BASS stand-in makes no stream): it isn't reported prepared, and its
    // failure callback (CallbackDispatcher2 21) tells the user the audio can't be played.
    @Test
    fun aRecordingThePlayerCantOpenIsReported() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "memo.m4a").writeBytes(ByteArray(4096))
        val audio = AudioEntity(id = 7, name = "memo", size = 4096, path = app.filesDir.path + "/", duration = 10000, extension = "m4a")
        openScreen(audio)
        shadowOf(Looper.getMainLooper()).idle()
        val service = Robolectric.buildService(VoiceChangeService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        repeat(200) { if (ShadowToast.shownToastCount() == 0) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(AudioPlayer.PlaybackState2.Idle, service.player?.player?.playbackState)
        assertEquals(app.getString(R.string.easybook_audio_notrans), ShadowToast.getLatestToast().view
            ?.findViewById<TextView>(R.id.message)?.text.toString())
        service.onDestroy()
    }

    // The effect panel's reset (callbacks2.MultiClickListener 1, which the panel's bind sets) puts the chosen effect's
    // preset back on both bars and in the effect store.
    @Test
    fun resetPutsTheChosenEffectsPresetBack() {
        val app = RuntimeEnvironment.getApplication()
        val audio = AudioEntity(id = 8, name = "memo", path = app.filesDir.path + "/", duration = 10000, extension = "m4a")
        val activity = openScreen(audio)
        VoiceChangeState.currentEffect = VoiceEffects.Effect.Child // pitch 8, speed +10 %
        VoiceChangeState.currentParams().pitch = -3 // the user moved the pitch bar
        val panel = BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.listitem_voice_change_panel, null))
        activity.adapter.data = listOf(EffectParams(0, 0))
        activity.adapter.bindItem(panel, 0)

        panel.getView<TextView>(R.id.tv_reset).performClick()

        assertEquals(8, panel.getView<VoiceChangeSeekBar>(R.id.seekBar_pitch).actualValue)
        assertEquals(22, panel.getView<VoiceChangeSeekBar>(R.id.seekBar_speed).actualValue)
        assertEquals(8, VoiceChangeState.currentParams().pitch)
        VoiceChangeState.customParams.clear() // the effect store outlives the test
        VoiceChangeState.currentEffect = VoiceEffects.Effect.Normal
        activity.finish()
    }

    // Back while a save runs shows the stay/exit sheet (DiscardVoiceChangeDialog, the first commit's SavingDialog there);
    // its exit cancels the save (DispatchRunnable 24) and the screen leaves through VoiceChangeBackHandler, which empties
    // the voice changer's work folder.
    @Test
    fun stoppingASaveOnBackCancelsItAndLeaves() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "memo.m4a").writeBytes(ByteArray(4096))
        val audio = AudioEntity(id = 7, name = "memo", size = 4096, path = app.filesDir.path + "/", duration = 10000, extension = "m4a")
        val activity = openScreen(audio)
        shadowOf(Looper.getMainLooper()).idle()
        val service = Robolectric.buildService(VoiceChangeService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        repeat(300) { if (service.player?.player == null) Thread.sleep(100) } // the player is made on the service's own thread
        val saver = VoiceChangerPlayer(service.audioSource!!.source) {}
        service.audioSource!!.player = saver // the player Callback.saveEffect makes while it saves
        val part = File(app.cacheDir, "voice_change/part.wav").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(8)) }
        VoiceChangeService.isSaving = true

        activity.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DiscardVoiceChangeDialog>().single()
        sheet.requireView().findViewById<android.view.View>(R.id.btn_exit).performClick()
        repeat(300) { if (!activity.isFinishing) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

        assertTrue(saver.cancelled)
        assertFalse(part.exists())
        assertTrue(activity.isFinishing)
        VoiceChangeService.isSaving = false
        service.onDestroy()
    }

    // Back on a modified voice change asks before leaving (the first commit's MessageDialog there); its discard answer
    // leaves through VoiceChangeLayoutFunction 1, which drops the change.
    @Test
    fun discardingAModifiedChangeOnBackLeaves() {
        val app = RuntimeEnvironment.getApplication()
        val audio = AudioEntity(id = 9, name = "memo", path = app.filesDir.path + "/", duration = 10000, extension = "m4a")
        val activity = openScreen(audio)
        VoiceChangeState.isModified = true

        activity.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.dialog.CommonDialog>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.btn_discard).performClick()

        assertTrue(activity.isFinishing)
        assertFalse(VoiceChangeState.isModified)
    }

    // Launcher.start's intent; its two extras' keys are hidden ("" both), so the recording is put alone here
    private fun openScreen(audio: AudioEntity): VoiceChangeActivity {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // started by the manifest on a device
        return Robolectric.buildActivity(VoiceChangeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VoiceChangeActivity::class.java).putExtra("", audio)).setup().get()
    }
}
