/*
 * Supplies live-transcription pieces to the app through a feature module that looks up
 * implementations by interface class. Loading the class runs the companion initializer, which
 * builds the module, runs doInit on the app context and publishes it to ServiceLocator.AppHolder,
 * so implDetails is filled before getImpl can be reached. RecognizerFactory builds a context whose
 * locale follows the saved language preference. It then picks the transcriber version from the
 * language code and a stored config value.
 */
package voicerecorder.audiorecorder.voice.livetranscribe

import codec.StringDecoder
import recognizer.TranscriberV1
import recognizer.TranscriberV2
import config.ConfigStore
import transcription.TranscribeFragment
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import app.support2.RecordingSession
import app.support2.ServiceLocator
import modules.FeatureModule
import modules.TranscribeFragmentFactory
import modules.Transcriber
import recorder.AudioRecorder
import remoteconfig.RemoteConfigHolder
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppLog
import voicerecorder.audiorecorder.voice.util.LocaleUtil
import voicerecorder.audiorecorder.voice.util.Prefs
import voicerecorder.audiorecorder.voice.util.TaskExecutor

class TranscribeModule : FeatureModule {

    /**
     * Keys are the interface classes registered in doInit; getImpl returns null for any other
     * class.
     */
    private val implDetails: MutableMap<Class<*>, Any> = mutableMapOf()

    override fun doInit(context: Context) {
        TaskExecutor.executor.execute {
            AppLog.log("TranscribeModule doInit")
        }

        val recognizerFactory = RecognizerFactory(context)
        implDetails[Transcriber.Factory::class.java] = recognizerFactory

        implDetails[TranscribeFragmentFactory::class.java] = FragmentFactory()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getImpl(type: Class<T>): T? {
        // Lookup is exact on the Class object, so a subtype or supertype Class finds nothing; the
        // unchecked cast relies on doInit pairing each key with an instance of that type.
        return implDetails[type] as T?
    }

    class RecognizerFactory(
        val context: Context,
    ) : Transcriber.Factory {

        override fun createRecognizer(
            recorder: AudioRecorder,
            languageCode: String,
            callback: RecordingSession.RecordingListener,
        ): Transcriber {
            val config = context.resources.configuration
            // The transcriber gets resources in the language chosen in Prefs rather than the
            // device locale.
            val modifiedConfig = Configuration(config).apply {
                setLocale(LocaleUtil.toLocale(Prefs.getLanguage()))
            }
            val newContext = context.createConfigurationContext(modifiedConfig)

            val configTag = RemoteConfigHolder.tag
            // An empty stored value is treated like a missing one and falls back to "v1".
            var model = ConfigStore.getString("transcribe_model", "v1")
            if (TextUtils.isEmpty(model)) {
                model = "v1"
            }

            // Both checks are exact and case-sensitive: "en-US" with "v2" gives TranscriberV2,
            // while "en-GB" with "v2" or "en-US" with "v1" gives TranscriberV1.
            return if (TextUtils.equals(languageCode, "en-US") && TextUtils.equals(model, "v2")) {
                AppLog.log("TranscribeModule v2 enable")
                TranscriberV2(newContext, recorder, languageCode, callback)
            } else {
                AppLog.log("TranscribeModule v1 enable")
                TranscriberV1(newContext, recorder, languageCode, callback)
            }
        }
    }

    class FragmentFactory : TranscribeFragmentFactory {
        override fun createFragment(): androidx.fragment.app.Fragment {
            return TranscribeFragment()
        }
    }

    companion object {
        init {
            // Runs when the class is first loaded: builds the module and publishes it as
            // ServiceLocator.AppHolder.impl. ServiceLocator.AppHolder.app must already be set, or loading
            // fails with UninitializedPropertyAccessException.
            ServiceLocator.AppHolder.impl = TranscribeModule().apply {
                doInit(
                    ServiceLocator.AppHolder.app ?: throw UninitializedPropertyAccessException(
                        "lateinit property " + StringDecoder.decode("IG8YdCd4dA==", "oVcpxFxv") + " has not been initialized"
                    )
                )
            }
        }
    }
}
