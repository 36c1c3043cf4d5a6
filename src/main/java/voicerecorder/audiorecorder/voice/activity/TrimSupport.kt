package voicerecorder.audiorecorder.voice.activity

import app.audio.chunk.AudioEntity
import app.callbacks2.ServiceCallback
import kotlin.jvm.internal.Ref

/** The name dialog's choice: the trim is saved under it. */
class SaveCallback(
    private val activity: TrimActivity,
    private val fileName: Ref.ObjectRef<String>,
    private val folderPath: Ref.ObjectRef<String>,
    private val save: ServiceCallback,
) : (String) -> Unit {
    override fun invoke(name: String) {
        fileName.element = name
        save.invoke()
    }
}

/** The recording open in the trim screen. */
object RecordingTracker {
    var editing: AudioEntity? = null

    fun register(audio: AudioEntity, activity: TrimActivity) {
        editing = audio
    }
}
