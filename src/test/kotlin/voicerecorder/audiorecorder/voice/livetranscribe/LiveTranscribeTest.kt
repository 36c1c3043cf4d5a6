package voicerecorder.audiorecorder.voice.livetranscribe

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.audio.chunk.RecognizeEntity
import app.callbacks2.RecordObserver
import app.subscribe.BillingFlags
import app.support2.ExecutorHolder
import app.support2.LiveTranscribePreloadHelper
import app.support2.ServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import modules.TranscribeFragmentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import recognizer.TranscriberV1
import recorder.AudioRecorderImplV2
import strings.StringDecoder
import transcription.TranscribeFragment
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LiveBus
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecordType
import voicerecorder.audiorecorder.voice.util.Settings2
import java.lang.ref.WeakReference

// Job 6: live transcription: the language picked on the language screen reaches the feature module's recognizer,
// which the recorder service gets from the module that App loads; the play screen's transcript tab takes its page
// from the same module. A sentence the recognizer hands the service reaches the record screen's transcript.
@RunWith(RobolectricTestRunner::class)
class LiveTranscribeTest {
    @After
    fun unloadModule() {
        ServiceLocator.AppHolder.impl = null
        RecorderService.isTranscribe = false
    }

    // App.onCreate past its decoder check: it holds the app and loads the module, which registers itself. The class
    // loads once per Robolectric sandbox, so the module that the first test loaded is published again for the next.
    private fun loadModule() {
        ServiceLocator.AppHolder.app = RuntimeEnvironment.getApplication() as App
        Class.forName(TranscribeModule::class.java.name)
        if (loaded == null) loaded = ServiceLocator.AppHolder.impl
        ServiceLocator.AppHolder.impl = loaded
    }

    @Test
    fun pickedLanguageGoesToTheModulesRecognizer() {
        loadModule()

        // the language screen (behind its signature check) keeps the picked title and code
        val picked = "Deutsch|de-DE"
        Settings2.transcriptionLanguage = picked

        // the recorder service in transcribe mode, its recorder prepared (prepareRecording's steps)
        val service = Robolectric.buildService(RecorderService::class.java).get()
        RecorderService.isTranscribe = true
        val recorder = AudioRecorderImplV2(RecordType.Transcribe.code, null, null, WeakReference(service), service.scope)
        service.recorder = recorder
        service.setupTranscriber()
        shadowOf(Looper.getMainLooper()).idle()

        val transcriber = service.transcriber as TranscriberV1
        assertEquals(picked.split(StringDecoder.decode("", ""))[1], transcriber.languageCode)
        assertSame(service.recorderRecordingListener, transcriber.callback)
        assertSame(transcriber, recorder.transcriber)
    }

    @Test
    fun recognizedSentenceReachesTheRecordScreen() {
        val mode = Settings2.savedRecordMode
        Settings2.savedRecordMode = RecordMode.Transcribe.code
        // the record screen in transcribe mode, with the transcript observer it registers on the bus (its layout
        // does not inflate: the wave view sizes itself by a hidden label string)
        val recordScreen = Robolectric.buildActivity(RecordActivity::class.java).get()
        val channel = LiveBus.Channels.get(StringDecoder.decode("", ""))
        val last = channel.value
        val observer = RecordObserver(recordScreen, 0)
        channel.observeForever(observer)
        try {
            val service = Robolectric.buildService(RecorderService::class.java).get()
            service.recorderRecordingListener.onSegment(RecognizeEntity(startTime = 0, text = "guten Tag"))
            assertEquals("guten Tag", recordScreen.timeLabelView?.text.toString())
        } finally {
            channel.removeObserver(observer)
            channel.value = last
            Settings2.savedRecordMode = mode
        }
    }

    @Test
    fun playScreensTranscriptTabTakesTheModulesPage() {
        loadModule()

        // PlayActivity.initView's transcript-tab lines (behind the screen's signature check)
        val registry = ServiceLocator.AppHolder.impl
        val impl = registry?.getImpl(TranscribeFragmentFactory::class.java)
        assertTrue(impl!!.createFragment() is TranscribeFragment)
    }

    // AuthorizeChain's save step (behind the promo flag's hidden key) launches LiveTranscribePreloadHelper.preload():
    // for a free user it waits until the subscription comes in, for a subscriber it does not wait; then it asks the
    // installer for the live-transcribe module.
    @Test
    fun preloadWaitsForTheSubscriptionThenRequestsTheModule() = runBlocking {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Settings2.liveTranscribe.setValue(Settings2, null, true)
        BillingFlags.premiumState.value = false
        ExecutorHolder.updateModuleState(0)
        val preload = launch { LiveTranscribePreloadHelper.preload() }
        try {
            yield()
            assertEquals(0, ExecutorHolder.currentModuleState)
            BillingFlags.premiumState.value = true
            preload.join()
            assertEquals(1, ExecutorHolder.currentModuleState)
            ExecutorHolder.updateModuleState(0) // a user already subscribed: the module is asked for at once
            LiveTranscribePreloadHelper.preload()
            assertEquals(1, ExecutorHolder.currentModuleState)
        } finally {
            preload.cancel()
            shadowOf(Looper.getMainLooper()).idle()
            BillingFlags.premiumState.value = false
            Settings2.liveTranscribe.setValue(Settings2, null, false)
            Settings2.mmkv.removeValueForKey("preloadRequested")
            ExecutorHolder.updateModuleState(0)
            LiveTranscribePreloadHelper.preloadFailed = false
        }
    }

    companion object {
        private var loaded: ServiceLocator? = null
    }
}
