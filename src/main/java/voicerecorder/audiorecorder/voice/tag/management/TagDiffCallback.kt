/*
 * Tells DiffUtil that two items are the same row when their reference ids match, and unchanged
 * when the whole items are equal.
 */
package voicerecorder.audiorecorder.voice.tag.management

import androidx.recyclerview.widget.DiffUtil
import app.tag.management.AudioCountByTagWithReference

/**
 * 标签Diff计算器
 */
class TagDiffCallback : DiffUtil.ItemCallback<AudioCountByTagWithReference>() {

    override fun areContentsTheSame(
        oldItem: AudioCountByTagWithReference,
        newItem: AudioCountByTagWithReference
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: AudioCountByTagWithReference,
        newItem: AudioCountByTagWithReference
    ): Boolean {
        // A matching id with other fields changed makes the row rebind in place instead of being
        // removed and reinserted.
        return oldItem.reference.id == newItem.reference.id
    }


}
