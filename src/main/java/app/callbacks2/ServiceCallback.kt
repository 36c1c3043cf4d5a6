package app.callbacks2

import app.dispatch.BranchedLambda
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.activity.TrimActivity

/**
 * The trim screen's save (TrimActivity.onSaveClick, kind 0): [fileName] holds the name the trim is saved under (the
 * formatted default, or the name dialog's choice that SaveCallback wrote), [folderPath] the folder. The recording the
 * save is started for (BranchedLambda 9, which names the cut after it) is the source under that name.
 */
class ServiceCallback(
    private val activity: TrimActivity,
    private val fileName: Ref.ObjectRef<String>,
    private val folderPath: Ref.ObjectRef<String>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val recording = activity.audioEntity.copy()
        recording.name = fileName.element
        recording.path = folderPath.element
        activity.recording = recording
        BranchedLambda(activity, 9).invoke(true)
    }
}
