package playlist

import app.audio.chunk.AudioEntity
import app.media.ActionRunnable
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors

// The delete sheet's answer: move to the trash (success), or delete for good. Both delete choices (phone only,
// or with Drive: autoRestore) remove the file and its row; no code here deletes a Drive copy.
class RestoreResultCallback(val owner: PlaylistView, val items: ArrayList<AudioEntity>) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(success: Boolean, autoRestore: Boolean) {
        if (!success) {
            owner.activity.showLoadingDialog()
            BackgroundExecutors.driveScheduledExecutor.execute {
                items.forEach { it.delete2(true) }
                App.mainHandler.post(ActionRunnable(26, owner, items))
            }
        } else {
            owner.processSelectedItems(this.items, false)
        }
    }
}
