/*
 * Forwards a long press on a tag row to the adapter's onTagLongPressed, with the position captured
 * at bind time.
 */
package voicerecorder.audiorecorder.voice.tag.header

import voicerecorder.audiorecorder.voice.tag.Tag

internal class TagLongPressAction(
    private val adapter: TagHeaderAdapter,
    private val position: Int
) : (Tag) -> Unit {
    override fun invoke(tag: Tag) {
        adapter.onTagLongPressed(position, tag)
    }
}
