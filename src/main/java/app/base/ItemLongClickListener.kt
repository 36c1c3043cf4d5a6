/*
 * Row long-click handler; it passes the bind-time position minus the header count and the
 * itemView, and returns the listener's result.
 */
package app.base

import android.view.View
import app.base.BaseRecyclerAdapter.OnItemLongClickListener

class ItemLongClickListener(private val listener: OnItemLongClickListener,private val holder: BaseViewHolder,private val position: Int,private val adapter: BaseRecyclerAdapter<*>):View.OnLongClickListener{
    override fun onLongClick(v: View?): Boolean {
        return listener.onItemLongClick(position - adapter.getHeaderCount(), holder.itemView)
    }

}
