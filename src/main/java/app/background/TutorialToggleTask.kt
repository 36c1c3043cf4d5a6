/*
 * Runs one of two actions, chosen by mode. Mode 0 launches the recorder. Any other mode swaps
 * which of two views is visible by setting their alpha, and keeps the flipped flag matched to
 * whether the tutorial is shown.
 */
package app.background

import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.util.RecordingGate

class TutorialToggleTask(
    val activity: BackgroundSoundTutorialActivity,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        val b = activity
        when (mode) {
            0 -> {
                RecordingGate.launchRecorder(b)
            }
            else -> {
                // For example, if the tutorial is shown and flipped is true, flipped becomes false
                // and the primary view becomes opaque. The two mixed cases change nothing, so
                // calling this again once the flag matches has no effect.
                if (b.isTutorialShown() && b.flipped) {
                    b.flipped = false
                    b.primaryView.alpha = 1.0f
                    b.secondaryView.alpha = 0.0f
                } else if (!b.isTutorialShown() && !b.flipped) {
                    b.flipped = true
                    b.primaryView.alpha = 0.0f
                    b.secondaryView.alpha = 1.0f
                }
            }
        }
    }
}
