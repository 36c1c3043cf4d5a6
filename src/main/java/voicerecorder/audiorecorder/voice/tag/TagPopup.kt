/*
 * Shows a focusable drop-down window that lists each tag with its recording count, with the tag
 * passed as current in white and the rest in gray. The constructor inflates the popup layout,
 * gives its RecyclerView a vertical layout and a BaseRecyclerAdapter over the given list, and
 * sizes the window from the list length. addCreateTagItem is then called to add row clicks and the
 * footer row that starts adding a tag; before that call no click listener is set here.
 */
package voicerecorder.audiorecorder.voice.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import voicerecorder.audiorecorder.voice.R

/** Drop-down list of tags with their recording counts; the current tag is white. */
class TagPopup(context: Context, tags: List<TagStateManager.AudioCountByTag>, private val current: Tag) : PopupWindow(context) {
    /**
     * One row height serves both the window height and the footer row, so the height sum counts
     * the footer as a full row.
     */
    private val rowHeight = context.resources.getDimensionPixelSize(R.dimen.dp_32)

    private val adapter = object : BaseRecyclerAdapter<TagStateManager.AudioCountByTag>(R.layout.listitem_tag, tags) {
        override fun bindItem(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) ?: return
            // Objects compare by identity and CustomTags by name, so a CustomTag rebuilt with the
            // same name still shows as current.
            val color = if (item.tag == current) Color.WHITE else ContextCompat.getColor(context, R.color.font_gray)
            holder.setTextById(R.id.tv_tag, item.tag.getDisplayName(context))
            // The count follows the name in parentheses with a leading space, e.g. " (3)".
            holder.setTextById(R.id.tv_num, " (${item.count})")
            holder.setTextColorById(R.id.tv_tag, color)
            holder.setTextColorById(R.id.tv_num, color)
        }
    }

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_tag, null)
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp_8)
        contentView.requireViewById<RecyclerView>(R.id.recyclerView).apply {
            setPadding(padding, padding, padding, padding)
            layoutManager = LinearLayoutManager(context)
            adapter = this@TagPopup.adapter
        }
        // Up to five tags every row and the add row fit; beyond that six and a half rows show.
        height = padding * 2 + if (tags.size <= 5) rowHeight * (tags.size + 1) else (rowHeight * 6.5f).toInt()
        // An empty ColorDrawable is transparent. Having a background together with
        // isOutsideTouchable lets a touch outside the window close it.
        setBackgroundDrawable(ColorDrawable())
        // Focusable so the window takes key input, such as back, while it is shown.
        isFocusable = true
        isOutsideTouchable = true
    }

    /** Adds the "add tag" row; a picked tag reports its position. The popup closes first. */
    fun addCreateTagItem(onAddTag: () -> Any?, onTagSelected: (Any?) -> Any?) {
        // The clicked row's position is passed on unchanged; the caller maps it back to its own
        // tag list.
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The window is dismissed before the callback, so anything the callback opens does
                // not sit under the popup.
                dismiss()
                onTagSelected(position)
            }
        }
        adapter.footerView = TextView(contentView.context).apply {
            setText(R.string.urecorder_add_tag)
            setTextColor(ContextCompat.getColor(context, R.color.font_red))
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add, 0, 0, 0)
            setOnClickListener {
                dismiss()
                onAddTag()
            }
        }
        // Announces the footer to the adapter so a list that is already showing draws the new row.
        adapter.notifyItemInserted(adapter.itemCount)
    }
}
