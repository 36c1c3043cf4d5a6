package app.tasks

import voicerecorder.audiorecorder.voice.util.FilePaths
import voicerecorder.audiorecorder.voice.util.IntFloatMap

// Shared supplier chosen by kind: 18 the folder the upgrade animation is unpacked to, 21 the chunk level
// cache; 22, 23 callbacks with nothing to do.
class LazyProvider<T>(val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        18 -> FilePaths.unzipDir()
        21 -> IntFloatMap(20)
        else -> Unit
    } as T
}
