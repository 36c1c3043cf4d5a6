/*
 * Runs one Drive-related action for a single recording, chosen by the kind given at construction.
 * Kind 0 posts the recording to an event-bus channel. Kind 1 removes its entries from
 * DriveSync.links, kind 2 shows a message that depends on its entry's link state, and kind 3
 * renames an entry that has no link yet. Any other kind enqueues the recording with DriveWorker.
 */
package app.drive.task

import app.audio.chunk.AudioEntity
import app.dispatch.AudioMatcher
import app.listeners.MainTaskRunnable
import strings.StringCipher
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.SettingKeyOne

class AudioActionTask(private val kind: Int, private val audio: AudioEntity) : Runnable {
    object AudioActions {
        // A renamed recording: its queued link entry takes the new name.
        const val OnChangeList = 3
    }

    override fun run() {
        val target = audio
        when (kind) {
            0 -> {
                LiveEventBus.SingletonHolder.instance.channel(StringCipher.decrypt("", "")).postValue(target)
            }
            1 -> {
                // removeIf returns true only when at least one entry matched AudioMatcher(target,
                // 17), so the refresh runs only when the list actually changed.
                if (DriveSync.links.removeIf(AudioMatcher(target, 17)::invoke)) {
                    DriveSync.refresh(null)
                }
            }
            2 -> {
                // The entry is found by recording id, not by equality; if no entry exists for this
                // recording, no message is shown.
                val existing = DriveSync.links.firstOrNull { it.audio.id == target.id }
                    ?: return
                // One of three messages is shown: link requested and still pending, link requested
                // and no longer pending, or no link requested.
                if (existing.linkRequested) {
                    if (existing.pending) {
                        SettingKeyOne.instance.show(StringCipher.decrypt("", ""))
                    } else {
                        SettingKeyOne.instance.show(StringCipher.decrypt("", ""))
                    }
                } else {
                    SettingKeyOne.instance.show(StringCipher.decrypt("", ""))
                }
            }
            3 -> {
                val existing = DriveSync.links.firstOrNull {
                    // Only an entry whose link is still empty is renamed; once a link exists, the
                    // rename is ignored here.
                    it.link.isEmpty() && it.audio.id == target.id
                } ?: return
                if (existing.audio.name != target.name) {
                    existing.audio.name = target.name
                    DriveSync.refresh(null)

                    // If the worker is handling this recording right now, its operation switches
                    // to DELETE and a follow-up task runs on the main thread 500 ms later.
                    if (DriveWorker.currentAudioId() == target.id) {
                        DriveWorker.setOperation(DriveWorker.Operation.DELETE)
                        App.mainHandler.postDelayed(MainTaskRunnable(5), 500)
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 takes this branch.
                DriveWorker.enqueue(target)
            }
        }
    }
}
