/*
 * Pairs a list of AudioEntity with per-tag audio counts; tags, data and second all return the
 * counts, and first returns the entity list.
 */
package voicerecorder.audiorecorder.voice.util

import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.tag.TagStateManager

data class EntityTagPair(
    val audioEntityList: List<AudioEntity>,
    val audioCountByTag: List<TagStateManager.AudioCountByTag>,
) {
    val tags get() = audioCountByTag
    val data get() = audioCountByTag
    val first get() = audioEntityList
    val second get() = audioCountByTag
}
