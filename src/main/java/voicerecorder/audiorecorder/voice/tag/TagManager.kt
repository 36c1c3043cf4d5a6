package voicerecorder.audiorecorder.voice.tag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.ResultListener
import kotlin.coroutines.Continuation

object TagManager {
    // After a tag's row is deleted: tells the listener on the main thread.
    fun DeleteTagCallback(listener: ResultListener, c: Continuation<*>?): suspend CoroutineScope.() -> Unit =
        { withContext(Dispatchers.Main) { listener.onResult(null) } }
}
