/*
 * Slides a view up as progress grows so that it clears a reserved space at the bottom of the
 * screen, and slides it back down on finish; onResult is told each state.
 */
package app.media2

import android.view.View
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.ProgressState
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class TranslationCallback(
    val view: View,
    val anchor: View,
    val onResult:(Boolean,Int) -> Float
) : ProgressState.ProgressListener {
    override fun onFinish() {
        view.animate()?.translationY(0f)?.setDuration(200)?.start()
        onResult(false,0)
    }

    override fun onProgress(progress: Int) {
        val offsets = IntArray(2)
        view.getLocationOnScreen(offsets)
        val h = DeviceInfo.getRealScreenHeight(anchor.context) - view.height
        // bottom is the gap from the view's lower edge to the bottom of the screen.
        val bottom = h - offsets[1]

        var max = RecorderUtils.getDimensionPixels(R.dimen.dp_12, anchor.context) + progress
        max += AppUtils.getNavigationBarHeight()

        val pad = onResult(true,progress)

        // For example, a gap of 300 against a required 536 gives 236, so the view moves to pad
        // minus 236.
        val translation = max - bottom
        if (translation > 0) {
            view.animate()?.translationY(pad+(translation * -1f))?.setDuration(200)?.start()
        }
    }

}
