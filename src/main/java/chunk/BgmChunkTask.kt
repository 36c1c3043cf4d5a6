package chunk

import app.audio.chunk.AudioEntity
import app.bgm.BgmChunkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Builds the level chunks of the chosen background sound, then reports on the main thread whether any came out. */
class BgmChunkTask(audio: AudioEntity, scope: CoroutineScope, onStart: () -> Unit, onFailed: () -> Unit, onLoaded: () -> Unit) {
    init {
        onStart()
        BgmChunkManager(audio, scope, { _, _ -> }, null) { source ->
            scope.launch(Dispatchers.Main) { if (source.getCount() > 0) onLoaded() else onFailed() }
        }
    }
}
