/*
 * RecyclerView adapter for the tag-management list with two row kinds. The default tag is view
 * type 0, shown by TagInfoViewHolder. Every other tag is type 1, shown by TagManagementViewHolder,
 * which receives the ItemTouchHelper. Row count and items come from dataSource, so it must be
 * assigned before the list asks for items.
 */
package app.tag.management

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionFunction
import app.dispatch.DispatchFunction0
import app.lambdas.UiActionRunner
import playlist.search.LambdaDispatcher
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.tag.PresetTag

/**
 * 标签管理列表的 Adapter
 */
class TagManageAdapter(
    val actions: LambdaDispatcher,
    val callbacks: (AudioCountByTagWithReference) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before any non-default row is created, or the !! in onCreateViewHolder throws
     * NullPointerException.
     */
    var layoutManager: ItemTouchHelper? = null

    lateinit var dataSource: DataSource
    /**
     * Alias that reads and writes the same dataSource field.
     */
    var itemProvider: DataSource
        get() = dataSource
        set(value) { dataSource = value }

    /**
     * 返回数据源，未初始化时抛出异常
     */
    private fun requireData(): DataSource {
        // Reading the lateinit field before assignment throws
        // UninitializedPropertyAccessException.
        return dataSource
    }

    override fun getItemCount(): Int {
        return requireData().state.tags.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a list whose first item is the default tag gives types 0, 1, 1…
        return if (requireData().itemAt(position).audioCountByTag.tag != PresetTag.DefaultTag.instance) 1 else 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both holder classes created below must be TagViewHolder, or this cast throws
        // ClassCastException.
        val tagHolder = holder as TagViewHolder
        if (requireData().itemAt(position).audioCountByTag.tag == PresetTag.DefaultTag.instance) {
            tagHolder.bind(requireData().itemAt(position))
        } else {
            val item = requireData().itemAt(position)
            // Non-default rows are bound to a TagOperation that wraps the item together with two
            // action objects built from this adapter and the item.
            tagHolder.bind(
                TagOperation(
                    item,
                    UiActionRunner(9, this, item),
                    DispatchFunction0(5, this, item)
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.single_item_tag_management,
                parent,
                false
            )
            return TagManagementViewHolder(
                view,
                layoutManager!!
            )
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_all_tag_info, parent, false)
            TagInfoViewHolder(view)
        }
    }
}
