/*
 * Shows one tag in a list row as its display name followed by its recording count in parentheses.
 */
package app.tag.management

import android.view.View
import voicerecorder.audiorecorder.voice.databinding.ItemAllTagInfoBinding

class TagInfoViewHolder(view: View) : TagViewHolder(view) {
    private val binding = ItemAllTagInfoBinding.bind(view)

    override fun bind(item: Any) {
        // The item must be an AudioCountByTagWithReference; any other type throws
        // ClassCastException here.
        val allAudioTagInfo = item as AudioCountByTagWithReference
        // For example, a tag shown as "Work" with a count of 3 reads "Work (3)".
        binding.allAudioTagInfo.text = allAudioTagInfo.audioCountByTag.tag.getDisplayName(
            itemView.context
        ).let { tagName ->
            StringBuilder()
                .append(tagName)
                .append(" (")
                .append(allAudioTagInfo.audioCountByTag.count)
                .append(")")
        }
    }
}
