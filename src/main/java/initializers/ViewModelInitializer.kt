package initializers

import androidx.lifecycle.ViewModelProvider
import app.recorder.viewmodel.VoiceChangeViewModel
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity

/** Lazy initializer of a screen's view model, chosen by [kind]. */
class ViewModelInitializer(val activity: VoiceChangeActivity, val kind: Int) : () -> VoiceChangeViewModel {
    override fun invoke(): VoiceChangeViewModel =
        ViewModelProvider(activity)[VoiceChangeViewModel::class.java].also { it.audio = activity.getAudio() }
}
