package app.feedback

import android.view.View
import voicerecorder.audiorecorder.voice.databinding.ActivityFeedbackBinding

// The keyboard opened on the feedback screen: the form scrolls down to keep the input in sight.
class BindingAction(private val binding: ActivityFeedbackBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
