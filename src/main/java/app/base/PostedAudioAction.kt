package app.base

import android.widget.Toast
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.ActivityStack

// After a save: tells the user and returns to the recordings list.
class PostedAudioAction(
    private val activity: BaseActivity,
    private val audio: AudioEntity,
    private val showToast: Boolean,
    private val fromStack: Boolean
) : Runnable {
    override fun run() {
        if (showToast) Toast.makeText(activity.getHostContext(), R.string.save_successfully, Toast.LENGTH_SHORT).show()
        ActivityStack.openMain(activity, 1, fromStack)
    }
}
