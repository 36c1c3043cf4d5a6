package watcher

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.FeedbackView

// The feedback text changed: the form checks again whether it may be sent.
class InputTextWatcher(private val view: FeedbackView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = view.updateSubmitState()
}
