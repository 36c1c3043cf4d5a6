package ratelist

import android.view.View

/**
 * The star items of the rating dialog, in reading order. Tapping an item selects it and lights it
 * and every item before it.
 */
class RatingItemList {
    var adapter: RatingItemAdapter? = null
    var selectedIndex = -1
    var isScrollable = false
    var items: ArrayList<View> = ArrayList()
    var onSelected: ((Int) -> Unit)? = null

    fun select(index: Int) {
        selectedIndex = index
        items.forEachIndexed { i, item -> item.isSelected = i <= index }
        onSelected?.invoke(index)
    }

    /** Wires the items' taps to the list. */
    class RatingItemAdapter(private val list: RatingItemList) {
        fun bind() {
            list.items.forEachIndexed { index, item -> item.setOnClickListener { list.select(index) } }
        }
    }
}
