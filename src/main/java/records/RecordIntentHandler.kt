package records

import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.util.LogUtils2

/** The recording the trash screen was opened for (from a notification or another screen). */
object RecordIntentHandler {
    fun handle(record: AudioEntity?, activity: TrashActivity) {
        if (record != null) LogUtils2.log("trash opened for " + record.name)
    }
}
