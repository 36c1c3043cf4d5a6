package app.tag.work

import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Renames the tag on every recording once the tag list holds the new name.
class RenameTagCoroutine(
    private val service: AudioEntityManagerService,
    private val oldName: String,
    private val newName: String,
    completion: Continuation<Unit>?
) : (Any?) -> Any? {
    override fun invoke(continuation: Any?): Any? {
        val block: suspend () -> Unit = { service.renameTagForAudios(oldName, newName) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
