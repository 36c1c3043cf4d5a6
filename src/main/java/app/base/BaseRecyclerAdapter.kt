/*
 * Adapter base that lays out an optional single header row, the data rows and an optional single
 * footer row, or one empty-view row when data is empty, emptyView is set and emptyEnabled is true.
 * getItemCount and getItemViewType work out this layout from the same three checks.
 * onCreateViewHolder wraps the held header, footer or empty View for the negative types and
 * inflates every other type through X2CFactory. onBindViewHolder skips those special rows, passes
 * bindItem the data index (adapter position minus the header count) and attaches any configured
 * click listeners.
 */
package app.base

import B6.A_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnedex.x2c.X2CFactory
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * The setter is exposed to Java as replaceData so it does not clash with setData(List<T>?).
 * Assigning data directly does not notify the RecyclerView; setData assigns and notifies.
 */
abstract class BaseRecyclerAdapter<T>(val layoutId: Int, @set:JvmName("replaceData") var data: List<T> = mutableListOf()) : RecyclerView.Adapter<BaseViewHolder>() {
    var itemClickListener: OnItemClickListener? = null //点击事件
    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }
    fun setOnItemClickListener(listener: (Int, View) -> Unit) {
        // The lambda overload wraps the function in an OnItemClickListener, so both overloads feed
        // the same itemClickListener field.
        itemClickListener = object : OnItemClickListener { override fun onItemClick(position: Int, view: View) = listener(position, view) }
    }
    var itemLongClickListener: OnItemLongClickListener? = null //长按事件
    var childClickListener: OnItemChildClickListener? = null
    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        childClickListener = listener
    }
    /**
     * These ids are only used when childClickListener is also set; each id found in a row gets a
     * ChildClickListener.
     */
    var childIds: IntArray = intArrayOf() //多个子view
    var emptyEnabled: Boolean = true //空布局是否可用，默认可用
    var inflater: LayoutInflater? = null //布局载入
    var headerView: View? = null //头布局
    var footerView: View? = null //尾布局
    var emptyView: View? = null //空布局

    override fun getItemViewType(position: Int): Int {
        // In empty mode getItemCount returns 1, so only position 0 is asked for and it gets -4.
        return if (data.isEmpty() && emptyView != null && emptyEnabled) {
            if (position == 0) -4 else -3
        } else {
            // Example: 3 items with a header and a footer give itemCount 5; position 0 is -1,
            // position 4 is -3, and positions 1 to 3 call getItemType(0..2).
            if (getHeaderCount() > 0 && position == 0) {
                -1 //头布局
            } else if (footerView != null && position >= itemCount - 1) {
                //尾布局
                -3
            } else
                getItemType(if (getHeaderCount() > 0) position - 1 else position);
        }
    }

    /**
     * Subclasses override this for several row layouts; the default -2 falls into the inflating
     * branch with layoutId.
     */
    open fun getItemType(position: Int): Int = -2

    //创建View的流程
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The special types wrap the held View itself instead of inflating it, and the !! throws
        // if that view was cleared after its type was reported.
        return when (viewType) {
            -4 -> BaseViewHolder(emptyView!!)
            -3 -> BaseViewHolder(footerView!!)
            -1 -> BaseViewHolder(headerView!!)
            else -> {
                // The inflater is cached on first creation, but inflation here goes through
                // X2CFactory, not this field.
                if (inflater == null) //以后每次从这里获取
                    inflater = LayoutInflater.from(parent.context)
                val tag = "x2c BaseAdapter onCreateViewHolder layoutId=" + getLayoutId(viewType)
                val label = A_2.p("", "")
                // The inflation is timed in milliseconds and logged after it finishes.
                val start = System.currentTimeMillis()
                val view = X2CFactory.inflate(
                    getLayoutId(viewType),
                    parent.context, parent
                )
                val end = System.currentTimeMillis()
                LogUtils2.log("[" + tag + "] " + label + " finished. Time taken: " + (end - start) + "")
                BaseViewHolder(view)
            }
        }
    }

    /**
     * Despite the parameter name, this receives the view type, so an override can pick a layout
     * per getItemType value.
     */
    open fun getLayoutId(position: Int): Int = layoutId

    //数据绑定的流程
    abstract fun bindItem(holder: BaseViewHolder, position: Int)

    override fun getItemCount(): Int {
        //空布局可用并且空布局不为空并且数据为空的时候，Item=1
        return if (data.isEmpty() && emptyView != null && emptyEnabled) {
            1
        } else {
            // Outside empty mode, a header and a footer each add exactly one row; 4 items with
            // only a footer give 5.
            var count = data.size //默认=数据的个数
            if (headerView != null) count++

            //如果尾布局不为空
            if (footerView != null) count++
            count
        }
    }

    //刷新指定位置的条目
    fun notifyDataItemChanged(position: Int) {
        // Converts a data index to an adapter position by adding the header row, if there is one.
        notifyItemChanged(getHeaderCount() + position)
    }

    open fun setData(data: List<T>?) {
        // A null list becomes an empty list, and every row is rebound.
        this.data = data ?: mutableListOf()
        notifyDataSetChanged()
    }

    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int){
        // These are the same empty, header and footer checks as in getItemViewType, so special
        // rows get no binding and no listeners.
        if ((data.isEmpty() && emptyView != null && emptyEnabled) || (getHeaderCount() > 0 && position == 0) || (footerView != null && position >= itemCount - 1)) {
            return
        } else {
            bindItem(holder,position - getHeaderCount())

            //条目的点击事件
            itemClickListener?.let {
                // The bind-time position is captured here, and ItemClickListener later subtracts
                // the header count from it.
                holder.itemView.setOnClickListener(
                    ItemClickListener(it,holder,position,this)
                )
            }

            //条目的长按事件
            itemLongClickListener?.let {
                holder.itemView.setOnLongClickListener(
                    ItemLongClickListener(it,holder,position,this)
                )
            }

            if (childIds.isNotEmpty() && childClickListener != null) {
                for (childId in childIds) {
                    holder.findViewCached<View>(childId)?.let {
                        it.setOnClickListener(
                            ChildClickListener(this,childId,holder)
                        )
                    }
                }
            }
        }
    }

    /**
     * There can be only one header, so this is 0 or 1.
     */
    fun getHeaderCount(): Int = if (headerView==null) 0 else 1

    open fun getItem(position: Int):T? {
        // An index outside the list returns null instead of throwing.
        return if (position>=0&&position<data.size) data[position] else null
    }

    //条目的点击事件
    interface OnItemClickListener {
        //int是当前点击的条目，View是当前点击的view
        fun onItemClick(position: Int,view: View)
    }

    //条目的长按事件
    interface OnItemLongClickListener {
        //int是当前点击的条目，View是当前点击的view
        fun onItemLongClick(position: Int, view: View?): Boolean
    }

    // 子view的点击事件
    fun interface OnItemChildClickListener {
        fun onItemChildClick(view: View?, viewId: Int, position: Int)
    }
}
