/*
 * Row click handler; it reports the position captured at bind time minus the header count, along
 * with the row's itemView.
 */
package app.base

import android.view.View
import app.base.BaseRecyclerAdapter.OnItemClickListener

class ItemClickListener(private val listener: OnItemClickListener,private val holder: BaseViewHolder,private val position: Int,private val adapter: BaseRecyclerAdapter<*>): View.OnClickListener{
    override fun onClick(view: View) {
        listener.onItemClick(position - adapter.getHeaderCount(), holder.itemView)
    }
}
