package listener

import androidx.appcompat.app.FeedbackView
import com.talvelor.feedback.adapter.ReasonAdapter

// A reason chip was toggled: the form checks again whether it may be sent.
class ReasonChangedListener(private val view: FeedbackView) : ReasonAdapter.ReasonClickListener {
    override fun onClickReason() = view.updateSubmitState()
}
