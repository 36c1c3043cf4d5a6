package app.callbacks2

import voicerecorder.audiorecorder.voice.activity.TrimActivity

/** Called when the trim screen's waveform is loaded: the loading cover goes. */
class TrimCallback(private val activity: TrimActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
