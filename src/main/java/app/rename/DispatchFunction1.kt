/*
 * One callback class whose body is chosen by kind, with first and second captured when it is built
 * and the single argument supplied by the caller. Kind 0 sets a rename dialog's current tag from a
 * picked position. Kind 2 marks confirmed trash items removed, off the main thread. Every other
 * kind dismisses a share dialog and shares a recording on the main thread. It always answers Unit.
 */
package app.rename

import app.audio.chunk.AudioEntity
import app.dialog.ShareDialog
import app.dispatch.TaskDispatcher
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.ShareHelper

// Callback with two captured values; kind selects the body.
class DispatchFunction1(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = (first as RenameRecordDialog).viewModel
                val tags = viewModel.tagList.value.orEmpty()
                val position = arg as Int
                // Out-of-range positions are ignored; with three tags (indices 0..2), position 3
                // leaves the state unchanged, and a null list rejects every position.
                if (position in tags.indices) viewModel.currentTagState.value = tags[position].component1()
            }
            2 -> if (arg == true) {
                val activity = first as TrashActivity
                @Suppress("UNCHECKED_CAST")
                val items = second as List<AudioEntity>
                // The loading indicator shows first, and TaskDispatcher(5) is posted back to the
                // main handler only after the items are marked and removed.
                activity.showLoading(0)
                BackgroundExecutors.backgroundExecutor.execute {
                    items.forEach { it.setRemoved(true) }
                    DriveWorker.removeFiles(items)
                    App.mainHandler.post(TaskDispatcher(5, activity, activity.adapter))
                }
            }
            else -> {
                val dialog = second as ShareDialog
                App.mainHandler.post {
                    dialog.dismissSafely()
                    ShareHelper.share(dialog.requireContext(), first as AudioEntity)
                }
            }
        }
        return Unit
    }
}
