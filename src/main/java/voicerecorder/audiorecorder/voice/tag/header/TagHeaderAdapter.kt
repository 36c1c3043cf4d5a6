/*
 * Binds Tag items into single-tag rows and routes clicks and long presses to the constructor
 * callbacks, passing the row position. The row at selectedPosition is marked selected by
 * cross-fading two text views that hold the same title. selectedPosition is read only while
 * binding, so after it changes, the affected rows must be rebound to show it.
 */
package voicerecorder.audiorecorder.voice.tag.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.callbacks2.ClickActionListener
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.tag.Tag

internal class TagHeaderAdapter(
    val onTagSelected: (Int, Tag) -> Unit,
    val onTagLongPressed: (Int, Tag) -> Unit
) : BaseRecyclerAdapter<Tag>(R.layout.item_single_tag) {
    /**
     * Defaults to 0, so the first row is drawn as selected until it is changed.
     */
    var selectedPosition: Int = 0
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // A null item is skipped, and that row keeps whatever it was last bound with.
        val tag = getItem(position) ?: return
        when (holder) {
            is TagViewHolder -> {
                val isSelected = selectedPosition == position
                // The actions capture the position at bind time; if rows move without a rebind,
                // the callbacks report the old position.
                val selectAction = TagSelectAction(this, position)
                val longPressAction = TagLongPressAction(this, position)
                with(holder.binding) {
                    root.isSelected = isSelected
                    root.setOnClickListener(ClickActionListener(4, selectAction, tag))
                    root.setOnLongClickListener(TagLongClickListener(longPressAction, tag))
                    var tagTitle = tag.getDisplayName(holder.itemView.context)
                    // Example: a 20-character name becomes its first 14 characters plus "...", 17
                    // in all; a name of exactly 14 characters is kept whole.
                    if (tagTitle.length > 14) {
                        tagTitle = tagTitle.take(14) + "..."
                    }
                    tagNameSelected.text = tagTitle
                    tagName.text = tagTitle
                    // Only the alphas swap, so the selected and unselected titles stay in the
                    // layout.
                    tagNameSelected.alpha = if (isSelected) 1f else 0f
                    tagName.alpha = if (isSelected) 0f else 1f

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The inflater is created once from the parent's context and cached for later rows.
        val inflater = inflater ?: LayoutInflater.from(parent.context).also { this.inflater = it }
        val contentView = inflater.inflate(R.layout.item_single_tag, parent, false)
        return TagViewHolder(contentView)
    }
}
