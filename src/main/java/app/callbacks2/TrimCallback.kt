package app.callbacks2

import voicerecorder.audiorecorder.voice.activity.TrimActivity

/** The trim screen's callbacks, chosen by [kind]: 0 the toolbar's OK (save), 1 the waveform is loaded (the loading cover goes). */
class TrimCallback(private val activity: TrimActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.onSaveClick()
            else -> activity.hideLoading()
        }
    }
}
