package app.feedback

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import model.ReasonItem
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityFeedbackBinding

// Once the form is laid out, the reason chips are drawn again at their measured width.
class ReasonListTask(
    private val binding: ActivityFeedbackBinding,
    private val reasons: List<ReasonItem>,
    private val activity: Activity,
    private val kind: Int
) : Runnable {
    override fun run() {
        binding.feedbackView.findViewById<RecyclerView>(R.id.rv_reason).adapter?.notifyDataSetChanged()
    }
}
