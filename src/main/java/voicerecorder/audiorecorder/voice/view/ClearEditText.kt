/*
 * An edit text that shows a clear icon at its end only while it is focused and non-empty. The icon
 * is refreshed on focus changes and after every edit. Lifting a finger over the icon empties the
 * field, and the text watcher then hides the icon.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import voicerecorder.audiorecorder.voice.R

class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs), TextWatcher {

    /**
     * If the drawable can't be loaded this is null and no icon ever shows.
     */
    private val clearIcon = context.getDrawable(R.drawable.ic_close_full)

    init {
        addTextChangedListener(this)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val end = if (isFocused && !text.isNullOrEmpty()) clearIcon else null
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, end, null)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end slot, which updateClearIcon fills.
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            // In RTL the end slot sits on the left. For LTR, with width 600, paddingRight 20 and
            // an icon 48 wide, a lift at x >= 532 hits the icon.
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val hit = if (rtl) event.x <= paddingLeft + icon.intrinsicWidth
            else event.x >= width - paddingRight - icon.intrinsicWidth
            if (hit) {
                setText("")
                // Consuming the lift keeps it from the base class's own handling.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        updateClearIcon()
    }
}
