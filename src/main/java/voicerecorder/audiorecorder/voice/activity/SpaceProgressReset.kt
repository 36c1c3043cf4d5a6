/*
 * Puts a storage size label and its progress bar into the no-data state: the label is shown with a
 * fixed message and the bar is set to 0 of 100.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import android.widget.ProgressBar
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.view.URTextView

class SpaceProgressReset(view: URTextView, bar: ProgressBar) {
    private val view = view
    private val bar = bar


    fun reset() {
        view.setVisibility(View.VISIBLE)
        view.setText(StringDecoder.decode("", ""))
        bar.setMax(100)
        bar.setProgress(0)
    }
}
