/*
 * Hides the soft keyboard for an optional EditText as soon as the user starts dragging the
 * RecyclerView this listener is attached to.
 */
package voicerecorder.audiorecorder.voice.util

import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

class KeyboardHideScrollListener(private val text: EditText?) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            text?.let { RecorderUtils.hideKeyboard(it) }
        }
    }
}
