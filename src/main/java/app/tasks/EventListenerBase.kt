/*
 * Wraps a recording so that two wrappers are equal only when every listed field of their
 * recordings matches, while the hash uses the recording id alone.
 */
package app.tasks

import app.audio.chunk.AudioEntity

class EventListenerBase(val audio: AudioEntity) {
    override fun equals(other: Any?): Boolean {
        if (other == null || !(other is EventListenerBase)) return false
        // The comparison also covers state flags such as isChecked, isDeleted and isPinned, so a
        // change to any one of them makes two wrappers unequal.
        return audio.id == other.audio.id && audio.name == other.audio.name && audio.createTime == other.audio.createTime && audio.size == other.audio.size && audio.path == other.audio.path && audio.duration == other.audio.duration && audio.tag == other.audio.tag && audio.format == other.audio.format && audio.extension == other.audio.extension && audio.channel == other.audio.channel && audio.bitRate == other.audio.bitRate && audio.sampleRate == other.audio.sampleRate && audio.recordModel == other.audio.recordModel && audio.extraY == other.audio.extraY && audio.isMarked == other.audio.isMarked && audio.isLocked == other.audio.isLocked && audio.isHidden == other.audio.isHidden && audio.isPinned == other.audio.isPinned && audio.isExported == other.audio.isExported && audio.chunksJson == other.audio.chunksJson && audio.originId == other.audio.originId && audio.extraZ == other.audio.extraZ && audio.isDeleted == other.audio.isDeleted && audio.isUploaded == other.audio.isUploaded && audio.isChecked == other.audio.isChecked
    }

    /**
     * Equal wrappers share an id, so their hashes always agree; the id is narrowed with toInt, so
     * distinct ids may still share a hash.
     */
    override fun hashCode(): Int {
        return this.audio.id.toInt()
    }
}
