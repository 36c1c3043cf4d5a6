package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import android.view.View
import app.dialog.CommonSingleChooseDialog
import app.dialog.SingleChooseDialog
import app.recording.model.DialogData
import app.recording.model.QualityType
import app.recording.model.RecordSceneConfigs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.Settings2
import java.time.Duration

// Job 34: SettingsActivity (the main header's ivSettings starts it with a plain intent). Each row's choice is
// stored where the recorder reads it (Settings2, RecordSceneConfigs.current).
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Settings2's store and the click guard outlive a test in this sandbox: leave them as found.
    private val mode = AudioRecordManager.getRecordMode()

    @After
    fun reset() {
        listOf("visibility", "systemFlag", "formatIndex", "useCustomSource", "sampleRate", "bitRate", "channelCount", "format",
            "fileNameMode", "noiseSuppression", "echoCancellation", "pauseOnCall", "languageIndex", "keepLive", "askBeforeStart", "updateState")
            .forEach { Settings2.mmkv.removeValueForKey(it) }
        AudioRecordManager.setRecordMode(mode)
        click.ClickGate.lastClickTime = 0L
    }

    private fun settings(): SettingsActivity {
        Settings2.themeMode = 1 // as App's first-run set-up leaves it (skipped here: the decoder stand-in is not ready)
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    // Taps a chooser row; the chooser's item list is lost to its hidden argument keys, so the pick is handed to
    // the dialog's callback as its item click does.
    private fun choose(activity: SettingsActivity, row: View, item: DialogData) {
        row.performClick()
        idle()
        activity.supportFragmentManager.fragments.filterIsInstance<SingleChooseDialog>().last().onItemSelected(item)
        idle()
    }

    @Test
    fun tappingAutoGainChangesTheSetting() {
        val activity = settings()
        val binding = activity.binding!!
        val before = binding.cbSubtitleGain.isChecked
        binding.cbSubtitleGainContainer.performClick()
        idle()
        assertEquals(!before, Settings2.visibility)
        assertEquals(!before, binding.cbSubtitleGain.isChecked)
        assertEquals(!before, AppSettings.isSystemGainEnabled())
    }

    // The quality chooser lists the presets; picking one sets the custom recording's sample and bit rate.
    @Test
    fun qualityPickSetsTheRecordingRates() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java) // the list rows' inflater
        val activity = settings()
        activity.binding!!.rlQuality.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonSingleChooseDialog<*>>().single()
        val list = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // High
        idle()
        val quality = RecordSceneConfigs.current.quality
        assertEquals(QualityType.High.sampleRate, quality.sampleRate)
        assertEquals(QualityType.High.bitRate, quality.bitRate)
    }

    // Channels, file name, format, sample rate and bit rate: each chooser's pick is what the recorder reads.
    @Test
    fun chooserRowsStoreWhatTheRecorderReads() {
        Settings2.channelCount = 2
        val activity = settings()
        val binding = activity.binding!!
        choose(activity, binding.rlAudioChannel, (OptionLists.formatList.value as List<DialogData>).first { it.itemId == 1 })
        assertEquals(1, RecordSceneConfigs.current.channelCount)
        choose(activity, binding.rlFilename, OptionLists.buildFileNameOptions(activity).first { it.itemId == 2 })
        assertEquals(2, Settings2.fileNameMode())
        choose(activity, binding.rlFormat, OptionLists.getPrimaryList().first { it.itemId == 3 })
        assertEquals(3, RecordSceneConfigs.current.format)
        choose(activity, binding.rlSampleRate, OptionLists.sampleRates().first { it.itemId == 16000 })
        assertEquals(16000, RecordSceneConfigs.current.quality.sampleRate)
        choose(activity, binding.rlBitRate, OptionLists.bitRates().first { it.itemId == 64000 })
        assertEquals(64000, RecordSceneConfigs.current.quality.bitRate)
        assertEquals(16000, RecordSceneConfigs.current.quality.sampleRate)
    }

    // Noise suppression and echo cancellation are the switches the recorder applies; pause-on-call is what the
    // call listener reads (turning it on asks for the phone permission, whose hidden name Android refuses); the keep
    // and ask rows show their checks again on the next opening.
    @Test
    fun checkRowsStoreWhatTheRecorderReads() {
        val activity = settings()
        val binding = activity.binding!!
        binding.cbSubtitleNoise.performClick()
        binding.cbSubtitleEcho.performClick()
        binding.cbSubtitleKeep.performClick()
        binding.cbSubtitleAsk.performClick()
        settings().binding!!.let { assertTrue(it.cbSubtitleKeep.isChecked && it.cbSubtitleAsk.isChecked) }
        assertTrue(AppSettings.isNoiseSuppressorEnabled())
        assertTrue(AppSettings.isEchoCancelerEnabled())
        assertTrue(Settings2.shouldPauseOnCall())
        click.ClickGate.lastClickTime = 0L // the rows' double-tap guard may hold an earlier test's time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.ivSubtitlePause.performClick()
        idle()
        assertFalse(Settings2.shouldPauseOnCall())
        assertEquals(activity.getString(2131886837), binding.tvSubtitlePause.text.toString())
    }

    // App language: the pick is stored and the app restarts on the main screen; the transcription row opens
    // the transcription language list.
    @Test
    fun languageRowsChooseAppAndTranscriptionLanguage() {
        val activity = settings()
        val binding = activity.binding!!
        binding.transcribeLayer.performClick()
        assertEquals(TranscriptionLanguageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        choose(activity, binding.rlLanguage, voicerecorder.audiorecorder.voice.util.LocaleUtils.localeEntries[2])
        assertEquals(2, Settings2.languageCode)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // Rate shows the rating dialog; the version row asks the update service, which (a stand-in) offers none and
    // downloads none: the screen shows no download-in-progress notice and goes on to its own check (update state 2).
    @Test
    fun rateAndVersionRows() {
        val activity = settings()
        activity.binding!!.tvTitleRate.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        app.update.UpdateManagerHelper.app = voicerecorder.audiorecorder.voice.App.instance // as App's set-up does
        activity.binding!!.tvTitleVersion.performClick()
        idle()
        assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast())
        assertEquals(2, Settings2.mmkv.decodeInt("updateState", 0))
    }
}
