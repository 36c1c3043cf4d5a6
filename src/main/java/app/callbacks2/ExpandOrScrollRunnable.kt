/*
 * Runs one of two deferred UI actions, chosen by the constructor used: with a QAListAdapter it
 * expands the group at the position in that adapter's list view, and with a RecyclerView it
 * smooth-scrolls to the position through a TagSmoothScroller.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.tag.header.TagSmoothScroller

class ExpandOrScrollRunnable private constructor(
    private val kind: Int,
    private val position: Int,
    private val target: Any
) : Runnable {
    constructor(adapter: QAActivity.QAListAdapter, position: Int) : this(0, position, adapter)
    constructor(recyclerView: RecyclerView, position: Int) : this(1, position, recyclerView)

    override fun run() {
        when (kind) {
            0 -> {
        (target as QAActivity.QAListAdapter).listView.expandGroup(position)
    }
            else -> {
        // Negative positions are ignored, and no scroll starts when the RecyclerView has no layout
        // manager.
        if (position >= 0) {
            val smoothScroller = TagSmoothScroller((target as RecyclerView).context)
            smoothScroller.targetPosition = position
            (target).layoutManager?.startSmoothScroll(smoothScroller)
        }
    }
        }
    }
}
