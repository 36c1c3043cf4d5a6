/*
 * Holds a tag's recordings and a disabled flag, which are also exposed as audios and collapsed.
 */
package playlist

import app.audio.chunk.AudioEntity

class TagGroup(val items: ArrayList<AudioEntity>, val isDisabled: Boolean) {
    val audios get() = items
    val collapsed get() = isDisabled
}
