/*
 * Pairs a tag's recording count with its stored order reference, and sorts a list of counts into
 * the stored tag order.
 */
package app.tag.management

import voicerecorder.audiorecorder.voice.tag.TagOrderManager.TagReference
import voicerecorder.audiorecorder.voice.tag.TagOrderManager.TagReferences
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag

data class AudioCountByTagWithReference(
    val audioCountByTag: AudioCountByTag,
    val reference: TagReference,
)

/** The counted tags in the stored order, each with its reference. */
fun List<AudioCountByTag>.applyOrder(order: TagReferences): List<AudioCountByTagWithReference> {
    val tags = TagStateManager.tagOrderManager.state.value.audioTags
    /**
     * For each reference in the stored order, refTagId looks up a tag in the order manager's
     * audioTags, and the first count for that tag is paired with the reference; references with no
     * matching count are dropped, and counts that no reference names are left out.
     */
    return order.data.mapNotNull { ref -> firstOrNull { it.tag == tags[ref.refTagId] }?.let { AudioCountByTagWithReference(it, ref) } }
}
