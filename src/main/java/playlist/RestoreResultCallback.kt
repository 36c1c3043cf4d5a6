package playlist

import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RestoreResultCallback(val owner: PlaylistView, val items: ArrayList<AudioEntity>) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(success: Boolean, autoRestore: Boolean) {
        if (!success) {
            if (autoRestore) {
                RecorderUtils.showToast(owner.getTextFromRes(R.string.str_failed_to_restore), 0, 0, 28, true, false)
                MainActivity.closeSearchOrMode(owner.activity, 3)
            }
        } else {
            owner.processSelectedItems(this.items, false)
        }
    }
}
