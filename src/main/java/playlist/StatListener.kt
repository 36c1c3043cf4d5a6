package playlist

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import voicerecorder.audiorecorder.voice.view.MaxHeightLinearLayout

/**
 * Fits the monthly subscribe page once it is laid out: the feature list keeps the height the plan
 * chooser, description and bottom actions leave on the page.
 */
class StatListener(
    private val root: View,
    private val bottomActions: View,
    private val statContainer: View,
    private val desc: TextView,
    private val container: MaxHeightLinearLayout,
    private val featureContainer: View?,
    private val fragment: Fragment
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val feature = featureContainer ?: return
        val free = root.height - bottomActions.height - statContainer.height - desc.height
        if (free > 0 && feature.height > free) {
            feature.layoutParams = feature.layoutParams.apply { height = free }
        }
        container.requestLayout()
    }
}
