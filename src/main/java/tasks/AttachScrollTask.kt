package tasks

import androidx.core.widget.NestedScrollView
import scroll.ScrollObserver
import voicerecorder.audiorecorder.voice.activity.RecordActivity

class AttachScrollTask(private val kind: Int, private val activity: RecordActivity, private val observer: ScrollObserver) : Runnable {
    override fun run() {
        activity.transcribeBinding?.scrollViewTranscribe?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> observer.onScrolled() }
        )
    }
}
