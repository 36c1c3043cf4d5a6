/*
 * Single-argument callback whose kind picks one of two bodies. Kind 0 stores the current
 * elapsed-realtime clock in the view model's lastTickTime. Any other kind launches a coroutine in
 * the view model's result scope that applies a MarkSource to the chunks.
 */
package denoise

import android.os.SystemClock
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.play.MarkSource

// kind selects which of the two callback bodies this instance runs
class ChunkTickCallback(
    val viewModel: NoiseReductionViewModel,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        return when (kind) {
            0 -> {
                // A non-Int argument throws a ClassCastException here. The index itself is not
                // stored.
                val chunkIndex = data as Int
                val vm = viewModel
                val now = SystemClock.elapsedRealtime()
                vm.lastTickTime.value = now
                Unit
            }

            else -> {
                val callbacks = data as MarkSource
                val vm = viewModel
                // launch returns at once, so the callback finishes before apply runs.
                vm.result.launch { callbacks.apply(vm.chunks) }
                Unit
            }
        }
    }
}
