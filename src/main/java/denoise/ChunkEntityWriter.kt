/*
 * Suspending function object that, when invoked, passes the view model's current chunk list to the
 * given MarkSource's apply.
 */
package denoise

import kotlinx.coroutines.CoroutineScope
import voicerecorder.audiorecorder.voice.play.MarkSource

class ChunkEntityWriter(
    val denoiser: MarkSource,
    val viewModel: NoiseReductionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val chunks = viewModel.chunks
        denoiser.apply(chunks)
    }
}
