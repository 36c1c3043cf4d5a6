package voicerecorder.audiorecorder.voice.activity

import android.content.Intent
import androidx.core.os.bundleOf
import app.audio.chunk.AudioEntity
import app.callbacks2.ServiceCallback
import kotlin.jvm.internal.Ref
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.service.TrimService

/** Starts the trim service on the selection, saving under the chosen name. */
class TrimSaveAction(
    private val activity: TrimActivity,
    private val fileName: Ref.ObjectRef<String>,
    private val folderPath: Ref.ObjectRef<String>,
    private val kind: Int,
) : ServiceCallback {
    override fun invoke() {
        val view = activity.binding?.trimRecordView ?: return
        activity.showLoading(0, null)
        val intent = Intent(activity, TrimService::class.java)
            .putExtras(bundleOf(StringDecoder.decode("", "") to activity.audioEntity))
            .putExtra(StringDecoder.decode("", ""), view.isTrim)
            .putExtra(StringDecoder.decode("", ""), view.startLineTime)
            .putExtra(StringDecoder.decode("", ""), view.endLineTime)
            .putExtra(StringDecoder.decode("", ""), view.mRealDuration)
            .putExtra(StringDecoder.decode("", ""), fileName.element)
        activity.startService(intent)
    }
}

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
