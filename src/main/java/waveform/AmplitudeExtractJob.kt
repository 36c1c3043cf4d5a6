package waveform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import voicerecorder.audiorecorder.voice.util.LogUtils2

/** Runs beside a native amplitude extraction and logs while it is still going. */
class AmplitudeExtractJob(private val extractor: AmplitudeExtractor, private val sampleRate: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(1000)
            LogUtils2.log("amplitude extraction at $sampleRate still running, job ${extractor.nativeJobId}")
        }
    }
}
