/*
 * Forwards the play screen's lifecycle events to a native banner placed in its layout_ad
 * container.
 */
package bottomlayout

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.ad.ad_native_banner.BottomNativeBannerLifeCycle
import voicerecorder.audiorecorder.voice.play.PlayActivity

/** The play screen's bottom bar: its banner is placed each time the screen resumes. */
class BottomLayoutObserver(private val activity: PlayActivity, private val container: View?) : LifecycleEventObserver {
    /**
     * Looked up once, at construction, from the container's root view. A null container or a
     * missing layout_ad leaves it null, and every event is then ignored.
     */
    private val banner = container?.rootView?.findViewById<LinearLayout>(R.id.layout_ad)?.let { BottomNativeBannerLifeCycle(activity, it) }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        banner?.onStateChanged(source, event)
    }
}
