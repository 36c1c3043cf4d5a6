package app.tasks

import androidx.recyclerview.widget.DiffUtil

// One page per tag; a new data version redraws it
class AudioItemDiffCallback : DiffUtil.ItemCallback<AudioListAdapter.AudioItem>() {
    override fun areItemsTheSame(a: AudioListAdapter.AudioItem, b: AudioListAdapter.AudioItem) = a.tag == b.tag
    override fun areContentsTheSame(a: AudioListAdapter.AudioItem, b: AudioListAdapter.AudioItem) = a.version == b.version
}
