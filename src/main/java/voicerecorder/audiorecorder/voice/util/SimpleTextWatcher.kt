/*
 * A TextWatcher whose callbacks do nothing; beforeTextChanged is final, so subclasses can override
 * only onTextChanged and afterTextChanged.
 */
package voicerecorder.audiorecorder.voice.util

import android.text.Editable
import android.text.TextWatcher

open class SimpleTextWatcher : TextWatcher {
    final override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    open override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    open override fun afterTextChanged(s: Editable) {
    }
}
