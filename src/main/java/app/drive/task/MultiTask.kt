/*
 * Runs one of five actions on a payload whose type depends on the kind. Kind 0 posts a string to
 * an event-bus channel, and kind 1 enqueues a wrapper's recording with DriveWorker. Kind 2 merges
 * stored and deleted recordings into one list sorted by creation time and hands it to the fragment
 * in a coroutine tied to the view's lifecycle. Kind 3 dismisses a progress dialog, and any other
 * kind dismisses the activity's tagged dialogs that are showing. A payload of the wrong type for
 * its kind fails with a ClassCastException.
 */
package app.drive.task

import android.app.ProgressDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.coroutineScope
import app.audio.chunk.AudioEntity
import compat.ActivityInstance
import playlist.RestoredFragment
import playlist.RestoredListBlock
import app.tasks.SortOrder
import coroutines.LifecycleLauncher
import strings.StringCipher
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class MultiTask(private val payload: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                LiveEventBus.SingletonHolder.instance.channel(StringCipher.decrypt("", ""))
                    .postValue(payload as String)
            }
            1 -> {
                DriveWorker.enqueue((payload as DriveLinkWrapper).audio)
            }
            2 -> {
                val db = AppDataBase.instance
                // Recordings from the first DAO are used as they are; entries from the third DAO
                // become new AudioEntity objects built from their name, time, duration, size and
                // path.
                val audios = db.getFirstDao().getAll()
                val deletedAudios = db.getThirdDao().loadAll()
                val restoredAudios = deletedAudios.map { h ->
                    val fullName = h.fullName
                    // The name is the base name of the stored full name, and the path is that full
                    // name with its prefix removed by RecorderUtils.
                    val truncatedName = RecorderUtils.getFileBaseName(fullName)
                    val newPath = RecorderUtils.stripPathPrefix(fullName)
                    AudioEntity(
                        name = truncatedName,
                        createTime = h.createTime,
                        duration = h.duration,
                        size = h.size,
                        path = newPath
                    )
                }
                val allAudios = ArrayList<AudioEntity>()
                allAudios.addAll(audios)
                allAudios.addAll(restoredAudios)
                // Recordings from both sources are interleaved by creation time rather than kept
                // in two groups.
                allAudios.sortWith(SortOrder(true) { it.createTime })
                val fragment = payload as RestoredFragment
                // The coroutine scope comes from the view lifecycle, so it is cancelled when the
                // fragment's view is destroyed.
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                val block = RestoredListBlock(fragment, allAudios, null)
                LifecycleLauncher.launch(lifecycle, lifecycle.coroutineScope, block)
            }
            3 -> {
                (payload as ProgressDialog).dismiss()
            }
            else -> {
                val supportFragmentManager = (payload as ActivityInstance).supportFragmentManager
                // Each tag is looked up separately; a tag with no fragment, or one whose fragment
                // is not a DialogFragment, is skipped.
                val dialogTags = arrayOf(
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", "")
                )
                // Dismiss every tagged dialog that is still showing.
                for (tag in dialogTags) {
                    val fragment = supportFragmentManager.findFragmentByTag(tag)
                    var dialogFragment = fragment as? DialogFragment
                    if (dialogFragment != null) {
                        val dialog = dialogFragment.dialog
                        if (dialog == null || !dialog.isShowing) {
                            dialogFragment = null
                        }
                        // dismissAllowingStateLoss works even after the activity has saved its
                        // state, though that dismissal may then be missing from the saved state.
                        dialogFragment?.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
