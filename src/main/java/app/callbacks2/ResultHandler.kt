/*
 * Holds five one-argument result callbacks behind one class, with mode choosing how p1 and the two
 * slots are read. Modes 0, 1 and the last mode take a boolean and act only on true, except the
 * last mode, which logs an event either way. Mode 2 takes a text name and mode 3 ignores its
 * argument. Each mode returns Unit, and a slot or argument of the wrong type throws
 * ClassCastException.
 */
package app.callbacks2

import app.audio.chunk.AudioEntity
import app.dispatch.DispatchFunction12 as DialogResultCallback
import app.dialog.ShareDialog
import app.tag.management.AudioCountByTagWithReference
import app.tag.management.TagLabelAction
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import codec.DecodeUtils
import playlist.PlaylistView
import app.bridge.FileExporter
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class ResultHandler(val mode: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val booleanValue: Boolean = p1 as Boolean
                if (booleanValue) {
                    val arrayList: ArrayList<AudioEntity?> = second as ArrayList<AudioEntity?>
                    val activity = first as MergeResultActivity
                    // The loading dialog is shown before the list update is handed to the
                    // background executor, so it is already up while that work runs off the
                    // calling thread.
                    activity.showLoadingDialog(0)

                    BackgroundExecutors.backgroundExecutor
                        .execute(ListUpdateRunnable(0, arrayList, activity, true))
                }
                return Unit
            }

            1 -> {
                val booleanValue: Boolean = p1 as Boolean
                if (booleanValue) {
                    val activity: TagManageActivity = first as TagManageActivity
                    val viewModel = activity.viewModel
                    val tag = (second as AudioCountByTagWithReference).audioCountByTag.tag
                    // The tag is read from the nested count-by-tag record and dispatched together
                    // with the activity.
                    viewModel.dispatch(TagLabelAction(tag, activity))
                }
                return Unit
            }

            2 -> {
                val name: String = p1 as String
                val audioEntity: AudioEntity = first as AudioEntity
                // The text is saved under the entity's name with p1 as the second argument, and
                // the save result goes to a callback built with mode 4, the share dialog and the
                // entity.
                FileExporter.saveTextFile(audioEntity.name, name) { DialogResultCallback(4, second as ShareDialog, audioEntity).invoke(it) }
                return Unit
            }

            3 -> {
                (first as kotlinx.coroutines.sync.Mutex).unlock(null)
                return Unit
            }

            else -> {
                val booleanValue: Boolean = p1 as Boolean
                val searchResultView: PlaylistView = first as PlaylistView
                // Only a true result opens the recording in the playlist view's context.
                if (booleanValue) {
                    val context = searchResultView.context
                    RecorderUtils.openAudio(context, second as AudioEntity)
                    EventLogger2.log(
                        searchResultView.context,
                        DecodeUtils.decode("", ""),
                        DecodeUtils.decode("", ""),
                    )
                } else {
                    EventLogger2.log(
                        searchResultView.context,
                        DecodeUtils.decode("", ""),
                        DecodeUtils.decode("", ""),
                    )
                }

                return Unit
            }
        }
    }
}
