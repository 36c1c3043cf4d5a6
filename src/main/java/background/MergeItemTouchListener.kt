package background

import android.view.View
import android.view.ViewTreeObserver
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog

/** The save dialog's bottom mask shows while more content lies below the scrolled part. */
internal fun BgmSaveDialog.updateBottomMask() {
    val b = binding ?: return
    b.scrollBottomMask.visibility = if (b.scrollContent.canScrollVertically(1)) View.VISIBLE else View.GONE
}

class MergeItemTouchListener(private val dialog: BgmSaveDialog) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() = dialog.updateBottomMask()
}

class MergeProgressListener(private val dialog: BgmSaveDialog, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) = dialog.updateBottomMask()
}
