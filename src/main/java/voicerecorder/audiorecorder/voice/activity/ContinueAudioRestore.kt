package voicerecorder.audiorecorder.voice.activity

import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.LogUtils2

class ContinueAudioRestore(private val activity: RecordActivity) {

    fun restore() {
        // With no current record, the lookup still runs using id 0 instead of being skipped.
        val record = AppDataBase.instance.getFirstDao().getById(activity.currentRecord?.audioId ?: 0L)
        activity.pendingRecord = record
        LogUtils2.log("activity restore continueAudio: " + record)
    }
}
