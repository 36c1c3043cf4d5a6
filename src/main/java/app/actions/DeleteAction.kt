package app.actions

import app.dialog.DiscardNoiseReductionDialog
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.TrashActivity

class DeleteAction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The effects the discard survey offers
        23 -> {
            val dialog = target as DiscardNoiseReductionDialog
            arrayListOf(
                DiscardNoiseReductionDialog.NoiseReductionEffect(dialog.getString(R.string.ai_denoising), StringDecoder.decode("", "")),
                DiscardNoiseReductionDialog.NoiseReductionEffect(dialog.getString(R.string.standard_denoising), StringDecoder.decode("", ""))
            )
        }
        // The free-space dialog shown before a restore closed: the restore no longer waits
        else -> {
            (target as TrashActivity).isPendingAction = false
            Unit
        }
    }
}
