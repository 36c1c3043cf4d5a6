/*
 * Binds a TagOperation to a tag management row. The row shows the tag's name and, separately, its
 * count in parentheses. It also gets a drag handle whose touch listener holds this holder, and a
 * more button whose listener gets the operation's two callbacks.
 */
package app.tag.management

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import ad.settings.TagActionListener
import voicerecorder.audiorecorder.voice.databinding.SingleItemTagManagementBinding
import voicerecorder.audiorecorder.voice.tag.NoTag

class TagManagementViewHolder(
    view: View,
    val touchHelper: ItemTouchHelper,
) : TagViewHolder(view) {
    /**
     * The binding is public, so other code can reach the row's views.
     */
    val binding = SingleItemTagManagementBinding.bind(view)

    override fun bind(item: Any) {
        // The item must be a TagOperation; anything else throws ClassCastException.
        val tagInfo = (item as TagOperation).item
        val (audioCountByTag, _) = tagInfo
        val tag = audioCountByTag.tag
        val displayName = tag.getDisplayName(itemView.context)
        with(binding) {
            val (value, countValue) = audioCountByTag
            // The more button is hidden for the NoTag entry, so that row offers no tag actions.
            moreIcon.visibility = if (value == NoTag) View.GONE else View.VISIBLE
            " ($countValue)"
                .let { count ->
                    with(titleCount) {
                        titleView.text = displayName
                        // The count text keeps its leading space, for example " (5)", and sits in
                        // its own view beside the title.
                        countView.text = count
                    }
                }
            // Setup drag handle
            dragIcon.setOnTouchListener(
                TagTouchListener(holder = this@TagManagementViewHolder),
            )

            // Setup more button
            moreIcon.setOnClickListener(
                TagActionListener(
                    this@TagManagementViewHolder,
                    item.source,
                    item.target,
                    2,
                ),
            )
        }
    }
}
