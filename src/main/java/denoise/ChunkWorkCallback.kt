/*
 * Mirror of ChunkTickCallback with the branches swapped. Kind 0 launches a MarkSource apply over
 * the view model's chunks in its result scope. Any other kind writes the current elapsed-realtime
 * clock into startTime.
 */
package denoise

import android.os.SystemClock
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.play.MarkSource

// kind selects which of the two callback bodies this instance runs
class ChunkWorkCallback(
    val viewModel: NoiseReductionViewModel,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        return when (kind) {
            0 -> {
                val callbacks = data as MarkSource
                val vm = viewModel
                vm.result.launch { callbacks.apply(vm.chunks) }
                Unit
            }

            else -> {
                // The data must be an Int even though only the clock reading is kept.
                val chunkIndex = data as Int
                val vm = viewModel
                val now = SystemClock.elapsedRealtime()
                vm.startTime.value = now
                Unit
            }
        }
    }
}
