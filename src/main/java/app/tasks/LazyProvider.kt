package app.tasks

import voicerecorder.audiorecorder.voice.util.IntFloatMap

// Shared supplier chosen by kind: 21 the chunk level cache; 18, 22, 23 callbacks with nothing to do.
class LazyProvider<T>(val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        21 -> IntFloatMap(20)
        else -> Unit
    } as T
}
