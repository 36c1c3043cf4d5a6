/*
 * Checkbox listener that passes RecorderUtils the checked or unchecked drawable, an 8dp dimension
 * and a tint resource for the button.
 */
package app.background

import android.widget.CompoundButton
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

// Checkbox icon follows its state; kind 1 (compress guide) keeps its tint.
class CheckedChangeHandler(val binding: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val icon = if (checked) R.drawable.ic_checked2 else R.drawable.ic_unchecked2
        // Every kind other than 1 passes 0 rather than a color resource.
        val tint = if (kind == 1) R.color.color_FFFFFF_23242A else 0
        RecorderUtils.setIconDrawable(button, icon, R.dimen.dp_8, tint)
    }
}

/**
 * An alias so callers can name this handler BindingCheckedListener.
 */
typealias BindingCheckedListener = CheckedChangeHandler
