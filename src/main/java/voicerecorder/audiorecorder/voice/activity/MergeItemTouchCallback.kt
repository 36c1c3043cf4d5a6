/*
 * Lets the user reorder merge segments by dragging vertically, and refuses a drag that begins on a
 * row's play or delete button. A drag start records its position, marks the activity as dragging
 * and caches the play offset. Each move swaps two list items, keeps the selection on the moved
 * item and tells the view model. When the drag ends the flags are cleared, a reorder is logged if
 * the row moved, and the screen is re-rendered.
 */
package voicerecorder.audiorecorder.voice.activity

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import java.util.Collections
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.util.MergeTracker

/** Drag-to-reorder callback for the merge list; a drag that starts on an item's buttons is refused. */
internal class MergeItemTouchCallback(
    private val activity: MergeActivity,
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
) : ItemTouchHelper.Callback() {

  /**
   * Holds -1 while no drag is active; it is set in onSelectedChanged and read and reset in
   * clearView.
   */
  private var dragStartPosition = -1

  override fun getMovementFlags(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
  ): Int {
    val holder = viewHolder as? MergeAdapter.ItemViewHolder
    if (holder != null) {
      val moveView: View = holder.itemView

      // The touch point comes from shared refs, so they must hold the latest down position before
      // ItemTouchHelper asks for flags.
      val touchX = downX.element
      val touchY = downY.element

      val buttons = arrayOf(holder.playButton, holder.deleteButton)
      val buttonLocation = IntArray(2)
      val parentLocation = IntArray(2)
      val parent = moveView.parent as? View

      // If the row has no View parent, parentLocation stays at 0,0 and the button rectangles are
      // compared in screen coordinates.
      parent?.getLocationOnScreen(parentLocation)

      for (button in buttons) {
        button.getLocationOnScreen(buttonLocation)
        // Subtracting the parent's screen position puts the button in the parent's frame. For
        // example, a button at 300,500 in a parent at 0,200 gives left 300 and top 300.
        val left = (buttonLocation[0] - parentLocation[0]).toFloat()
        val top = (buttonLocation[1] - parentLocation[1]).toFloat()
        val right = left + button.width
        val bottom = top + button.height
        if (left <= touchX && touchX <= right && top <= touchY && touchY <= bottom) {
          return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
      }
    }
    // Only up and down dragging is allowed, with no swipe directions.
    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
  }

  override fun onChildDraw(
      canvas: Canvas,
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      dX: Float,
      dY: Float,
      actionState: Int,
      isCurrentlyActive: Boolean,
  ) {
    // The first row is kept from being drawn above its own slot, while downward drags pass through
    // unchanged.
    val clamped = if (viewHolder.bindingAdapterPosition == 0 && dY < 0f) 0f else dY
    super.onChildDraw(canvas, recyclerView, viewHolder, dX, clamped, actionState, isCurrentlyActive)
  }

  override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder,
  ): Boolean {
    val from = viewHolder.bindingAdapterPosition
    val to = target.bindingAdapterPosition
    // A -1 position means a holder is not bound, so the move is refused.
    if (from == -1 || to == -1) return false

    val adapter = activity.adapter
    Collections.swap(adapter.items, from, to)
    adapter.notifyItemMoved(from, to)
    val selected = adapter.selectedIndex
    // The selection follows the moved item, and an item displaced into the selected slot takes the
    // old index instead.
    if (selected == from) {
      adapter.selectedIndex = to
    } else if (selected == to) {
      adapter.selectedIndex = from
    }
    activity.viewModel.handleEvent(MergeEvent.MoveItemEvent(from, to))
    return true
  }

  override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
    // 2 is the drag action state
    val isDragging = actionState == 2
    activity.segmentsDragging = isDragging
    if (actionState != 2) return

    dragStartPosition = viewHolder?.let { it.bindingAdapterPosition } ?: -1
    val viewModel = activity.viewModel
    val currentIndex = viewModel.state.currentItemIndex

    // Sums the durations of the items before the current one. With durations 3000 and 5000 and
    // current index 2, the offset is 8000.
    var offset = 0L
    for (element in viewModel.items.take(currentIndex)) {
      offset += element.duration.toLong()
    }
    viewModel.cachedOffset = offset
    MergeTracker.log(MergeTracker.DRAG_START)
  }

  override fun clearView(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
  ) {
    super.clearView(recyclerView, viewHolder)
    activity.segmentsDragging = false
    // Setting -1 undoes the offset cached at drag start.
    activity.viewModel.cachedOffset = -1L

    // A drag that ends where it started logs nothing.
    if (dragStartPosition != -1 && viewHolder.bindingAdapterPosition != dragStartPosition) {
      MergeTracker.log(MergeTracker.ORDER_CHANGED)
    }
    dragStartPosition = -1
    activity.render(activity.viewModel.state)
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
  }
}
