package voicerecorder.audiorecorder.voice.livetranscribe

import android.os.Looper
import app.support2.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recognizer.TranscriberV1
import recorder.AudioRecorderImplV2
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordType
import voicerecorder.audiorecorder.voice.util.Settings2
import java.lang.ref.WeakReference

// Job 6: live transcription: the language picked on the language screen reaches the feature module's recognizer,
// which the recorder service gets from the module that App loads.
@RunWith(RobolectricTestRunner::class)
class LiveTranscribeTest {
    @After
    fun unloadModule() {
        ServiceLocator.AppHolder.impl = null
        RecorderService.isTranscribe = false
    }

    @Test
    fun pickedLanguageGoesToTheModulesRecognizer() {
        // App.onCreate past its decoder check: it holds the app and loads the module, which registers itself
        ServiceLocator.AppHolder.app = RuntimeEnvironment.getApplication() as App
        Class.forName(TranscribeModule::class.java.name)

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
}
