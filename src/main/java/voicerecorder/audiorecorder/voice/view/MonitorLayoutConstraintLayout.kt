/*
 * Wraps ConstraintLayout so that a single LayoutListener is notified after every layout pass, once
 * the children have been placed.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.LayoutListener

/**
 * 约束布局封装，仅用于监听内部所有视图统一完成后的布局回调。
 */
class MonitorLayoutConstraintLayout(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    var listener: LayoutListener? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Called on every pass, including passes where changed is false, and only after super has
        // laid out the children.
        listener?.onLayout()
    }

    fun setLayoutListener(listener: LayoutListener) {
        this.listener = listener
    }


}
