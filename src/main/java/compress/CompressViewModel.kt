/*
 * Runs a compress job and then a save job, and reports each stage through two shared state flows
 * in FeatureGate. The compress state goes to Loading, then to Failed or Idle. The save state goes
 * to Loading only after a successful compress, then to Success with the saved audio, or to Failed.
 */
package compress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.chunk.AudioEntity
import app.compress.AudioCompressManager
import app.compress.CompressCoroutine
import app.compress.FeatureGate
import app.compress.SaveCompressResultCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringLookup

/** The compress screen's record (from the intent), its bitrate per quality option, and the compress-then-save job. */
class CompressViewModel(handle: SavedStateHandle) : ViewModel() {
    /**
     * A missing value, or a value of another type, gives null, and compress then returns without
     * doing anything.
     */
    val audioEntity = handle.get<Any>(StringLookup.resolve("", "")) as? AudioEntity
    val bitrates = HashMap<Int, Int>()

    fun compress(format: FeatureGate.OutputFormat, sampleRate: Int, bitrate: Int, name: String) {
        val audio = audioEntity ?: return
        FeatureGate.fStateFlow.value = FeatureGate.CompressState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            // The format is matched to the manager's format by enum name; valueOf throws if no
            // constant has that name.
            val settings = AudioCompressManager.CompressSettings(AudioCompressManager.Format.valueOf(format.name), bitrate, audio.channel)
            val result = CompressCoroutine(audio, settings).run().getOrElse {
                FeatureGate.fStateFlow.value = FeatureGate.CompressState.Failed(it)
                return@launch
            }
            FeatureGate.fStateFlow.value = FeatureGate.CompressState.Idle
            FeatureGate.gStateFlow.value = FeatureGate.SaveState.Loading
            SaveCompressResultCoroutine(result, name).run()
            // The save outcome is read from the manager's save state after run returns, not from
            // run itself.
            val saved = AudioCompressManager.saveState.flow.value
            FeatureGate.gStateFlow.value =
                if (saved is AudioCompressManager.SaveState.Saved) FeatureGate.SaveState.Success(saved.audio) else FeatureGate.SaveState.Failed
        }
    }
}
