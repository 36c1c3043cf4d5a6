/*
 * Builds the discard dialog's list of two noise-reduction effects, labelled from string resources,
 * with AI denoising first and standard denoising second.
 */
package app.actions

import app.dialog.DiscardNoiseReductionDialog
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R

class DeleteAction(private val target: Any, private val kind: Int) : () -> Any? {
    // The effects the discard survey offers (kind 23)
    override fun invoke(): Any? {
        // The target must be a DiscardNoiseReductionDialog whatever the kind, or this cast throws.
        val dialog = target as DiscardNoiseReductionDialog
        return arrayListOf(
            DiscardNoiseReductionDialog.NoiseReductionEffect(dialog.getString(R.string.ai_denoising), StringDecoder.decode("", "")),
            DiscardNoiseReductionDialog.NoiseReductionEffect(dialog.getString(R.string.standard_denoising), StringDecoder.decode("", ""))
        )
    }
}
