/*
 * Text span that runs a stored AudioSourceActionFunction when tapped and draws its text in the
 * app's font_red color without an underline.
 */
package app.ui.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.callbacks2.AudioSourceActionFunction
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R

class ActionClickableSpan(
    val action: AudioSourceActionFunction
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the default link styling is applied, and the color and underline are
        // then overridden.
        super.updateDrawState(ds)
        ds.color = App.instance.getColor(R.color.font_red)
        ds.isUnderlineText = false
    }
}
