package app.actions

import android.view.View
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding

/** End of the trim guide: the total length hidden for the guide shows again. */
class BindingAction(private val binding: ActivityTrimBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        binding.tvTotal.visibility = View.VISIBLE
    }
}
