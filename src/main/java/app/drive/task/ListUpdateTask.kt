/*
 * Kind 0 replaces DriveWorker's pending list with the recordings from the given list, trims its
 * queue to intact entries, notifies the worker if one exists and posts an event. Any other kind
 * submits one background task per DriveLinkWrapper in the list.
 */
package app.drive.task

import app.adapter.ComponentFactory
import app.dispatch.ViewTaskRunnable
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.LiveEventBus

class ListUpdateTask(private val list: ArrayList<Any?>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val pending = DriveWorker.pendingList
                pending.clear()
                // Items in the list that are not AudioEntity are dropped without notice.
                pending.addAll(list.filterIsInstance<app.audio.chunk.AudioEntity>())

                // Keep only the intact audios in the queue.
                val filteredList = DriveWorker.queue.filter { it.isIntact() }

                // The filtered copy is made before clear, because clearing first would empty the
                // source of the filter.
                val queue = DriveWorker.queue
                queue.clear()
                queue.addAll(filteredList)

                val worker = DriveWorker.instance
                if (worker != null) {
                    worker.notifyQueueChanged()
                }

                ComponentFactory.postValueForKey(
                    "",
                    "",
                    LiveEventBus.SingletonHolder.instance,
                    null
                )
            }
            else -> {
                for (wrapper in list) {
                    // Every item must be a DriveLinkWrapper; any other item throws here, after the
                    // earlier items have already been submitted.
                    val task = ViewTaskRunnable(wrapper as DriveLinkWrapper, 26)
                    BackgroundExecutors.backgroundExecutor.execute(task)
                }
            }
        }
    }
}
