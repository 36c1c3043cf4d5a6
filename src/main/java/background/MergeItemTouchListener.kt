package background

import android.view.View
import android.view.ViewTreeObserver
import app.dispatch.TaskRunner
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog

/** The save dialog's bottom mask (TaskRunner 19) shows while more content lies below the scrolled part. */
class MergeItemTouchListener(private val dialog: BgmSaveDialog) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() = TaskRunner(dialog, 19).run()
}

/** Kind 1: after a layout, as the merge save dialog's LayoutChangeListener 0 does, posts the mask update on the content. */
class MergeProgressListener(private val dialog: BgmSaveDialog, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        dialog.binding?.scrollContent?.post(TaskRunner(dialog, 19))
    }
}
