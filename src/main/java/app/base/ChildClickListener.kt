/*
 * Click handler for a row's child view; it reports the view, its id and the holder's current
 * adapter position minus the header count.
 */
package app.base

import android.view.View

class ChildClickListener(private val adapter: BaseRecyclerAdapter<*>,private val childViewId:Int,private val holder:BaseViewHolder): View.OnClickListener {
    override fun onClick(v: View) {
        adapter.childClickListener!!.onItemChildClick(
            v,
            childViewId,
            holder.adapterPosition - adapter.getHeaderCount()
        )

    }
}
