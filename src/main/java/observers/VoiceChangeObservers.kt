package observers

import androidx.lifecycle.Observer
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.util.ViewExt

/** Service error: the player is gone, so the screen tells the user and closes. */
class ServiceEventObserver(val activity: VoiceChangeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.hideLoading()
        ViewExt.showToast(activity.getString(R.string.saving_error), 0, 0, 28, true, false)
        VoiceChangeActivity.resetVoiceChange()
        activity.finish()
    }
}

/** Playing started (true) or paused (false). */
class PlaybackObserver(val activity: VoiceChangeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.viewModel().playState.value = value == true
    }
}

/** Play position in ms. */
class ProgressObserver(val activity: VoiceChangeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is Int) activity.viewModel().position.value = value
    }
}

/** Playing reached the end. */
class CompletionObserver(val activity: VoiceChangeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.viewModel().playState.value = false
        activity.viewModel().position.value = activity.getAudio()?.duration ?: 0
    }
}
