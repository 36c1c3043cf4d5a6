/*
 * Defines the tag screen's actions (a move between two positions and a save), contracts for row
 * holders and data sources, and a touch listener that starts a drag as soon as a finger lands on a
 * row.
 */
package app.tag.management

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface TagManageAction

class EventListenerBase(val fromPosition: Int, val toPosition: Int) : TagManageAction

class AdContainer : TagManageAction

typealias MoveTagAction = EventListenerBase

typealias SaveTagsAction = AdContainer

abstract class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any)
}

interface DataSource {
    val state: TagManageUiState
    fun itemAt(position: Int): AudioCountByTagWithReference
}

/** The rows as the screen shows them (pending drag order first). */
abstract class TagItemProvider : DataSource {
    abstract fun getItem(position: Int): AudioCountByTagWithReference
    /**
     * itemAt delegates to getItem, so subclasses implement only getItem.
     */
    override fun itemAt(position: Int) = getItem(position)
}

class TagTouchListener(private val holder: TagManagementViewHolder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the first finger down starts the drag; moves and lifts pass through untouched.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) holder.touchHelper.startDrag(holder)
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
