package voicerecorder.audiorecorder.voice.activity

import voicerecorder.audiorecorder.voice.room.AppDataBase
import kotlinx.coroutines.CoroutineScope
import voicerecorder.audiorecorder.voice.util.LogUtils2

class ContinueAudioRestore(private val activity: RecordActivity, unused: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restore()

    fun restore() {
        // With no pending record, the lookup still runs using id 0 instead of being skipped.
        val record = AppDataBase.instance.getFirstDao().getById(activity.pendingRecord?.audioId ?: 0L)
        activity.currentRecord = record
        LogUtils2.log("activity restore continueAudio: " + record)
    }
}
