package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.AppScope

// Runs a coroutine block off the main thread in the app's scope.
object TaskRunner {
    fun launch(block: suspend CoroutineScope.() -> Unit) = AppScope.scope.launch(Dispatchers.IO, block = block)
}
