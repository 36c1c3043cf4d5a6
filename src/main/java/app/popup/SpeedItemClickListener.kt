/*
 * Handles a tap in the speed list. The popup always closes first, and onSpeedSelected runs only
 * for an existing row whose speed differs from the current one.
 */
package app.popup

import android.view.View
import app.base.BaseRecyclerAdapter

class SpeedItemClickListener(
    val popup: SpeedPopup,
    val adapter: SpeedPopup.SpeedAdapter
) : BaseRecyclerAdapter.OnItemClickListener {

    override fun onItemClick(i: Int, view: View) {
        popup.dismiss()
        val item = adapter.getItem(i) ?: return
        if (item.speed == popup.currentSpeed) return
        popup.onSpeedSelected(item)
    }

}
