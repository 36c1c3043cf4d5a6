/*
 * Holds the tag order in one MutableStateFlow snapshot that is replaced as a whole on each change.
 * TagReferences methods return new copies instead of editing their list. After an add, the
 * references are serialized to JSON into Settings2.tagRefs, and any serialization failure is
 * swallowed. Readers join each reference to its tag through the snapshot map, which is keyed by
 * refTagId.
 */
package voicerecorder.audiorecorder.voice.tag

import androidx.annotation.Keep
import json.serializer
import kotlinx.coroutines.flow.MutableStateFlow
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * Keeps the user-defined order of the audio tags.
 *
 * [TagSnapshot] holds the [TagReferences] that define the order and a map of ids to their audio tags.
 * Every [TagReference] has a sequential [TagReference.id] and a [TagReference.refTagId] that points either to a
 * preset tag id (see [TagTypeIds]) or to a custom audio tag id.
 * [TagReferences.nextUsableId] is the id given to the next added reference; new references are appended at the end.
 */
class TagOrderManager {

    val state = MutableStateFlow(
        TagSnapshot(
            references = TagReferences(0, emptyList()),
            audioTags = emptyMap()
        )
    )


    var loaded = false

    data class AudioTagWithReference(val audioTag: Tag, val idReference: TagReference)

    /**
     * References whose refTagId has no entry in the map are dropped, so the result follows
     * reference order but can be shorter than the reference list.
     */
    fun getAudioTagsWithReferences(): ArrayList<AudioTagWithReference> {
        val snapshot = state.value

        val taRefs = snapshot.references.data

        val audios = taRefs.map {
            val t = snapshot.audioTags[it.refTagId]
            t?.let { ta -> AudioTagWithReference(ta, it) }
        }
        val audiosNonNull = ArrayList<AudioTagWithReference>()
        audios.forEach { it?.let { i-> audiosNonNull.add(i) } }

        return audiosNonNull
    }


    @Keep
    data class TagReferences(val nextUsableId: Long, val data: List<TagReference>) {

        /**
         * Matches on refTagId rather than on the reference's own id, and returns the first match
         * or -1.
         */
        fun indexOf(tagId: Long): Int {
            data.forEachIndexed { index, tagReference ->
                if (tagReference.refTagId == tagId) return index
            }
            return -1
        }

        /**
         * Drops every reference to the tag, including duplicates, and keeps nextUsableId unchanged
         * so removed ids are not handed out again.
         */
        fun removeTag(tagId: Long): TagReferences {
            val newData = data.filter { it.refTagId != tagId }
            return TagReferences(nextUsableId, newData)
        }

        /**
         * Returns the new references paired with the id given to the added reference. For example,
         * nextUsableId 4 gives a reference with id 4, a new nextUsableId of 5, and 4 as the second
         * value.
         */
        fun addTag(tagId: Long): Pair<TagReferences, Long> {
            val usableId = nextUsableId
            val newData = data + TagReference(usableId, tagId)
            return TagReferences(usableId + 1, newData) to nextUsableId
        }

        /**
         * Throws IndexOutOfBoundsException when position is outside the list. Only refTagId
         * changes, and the reference keeps its own id.
         */
        fun changeRef(position: Int, refId: Long): TagReferences {
            val newData = data.toMutableList()

            val tagRef = newData[position]
            val new = tagRef.copy(refTagId = refId)
            newData[position] = new

            return TagReferences(nextUsableId, newData)
        }

        fun persistent() {
            runCatching {
                Settings2.tagRefs = serializer.toJson(this)
            }
        }

    }

    @Keep
    data class TagReference(val id: Long, val refTagId: Long)

    class TagSnapshot(val references: TagReferences, val audioTags: Map<Long, Tag>)

    companion object {
        /**
         * Every built-in tag that is not a PresetTag maps to -2, a value that no preset uses.
         */
        fun getBuiltInTagId(tag: BuiltInTag) = if (tag is PresetTag) TagTypeIds.getTagTypeId(tag) else -2L
    }

    object TagTypeIds {
        fun getTagTypeId(tag: PresetTag): Long {

            // Each preset gets its own negative id. The when has no else branch, so it must cover
            // every PresetTag, and a new preset needs a new branch here.
            return when (tag) {
                PresetTag.DefaultTag -> -1L
                PresetTag.FirstPresetTag -> -3L
                PresetTag.SecondPresetTag -> -5L
                PresetTag.ThirdPresetTag -> -7L
                PresetTag.FourthPresetTag -> -4L
                PresetTag.FifthPresetTag -> -6L

            }
        }
    }


    fun addTag2(position: Long, tag: Tag) {
        val snapshot =  state.value


        // The argument is used both as the new reference's refTagId and as the map key for the
        // tag, so later lookups find the tag under that value.
        val result = snapshot.references.addTag(position)
        val newRef = result.first

        val idRef = result.second

        val map = snapshot.audioTags.toMutableMap()
        map[position] = tag

        val newSnapshot = TagSnapshot(newRef, map)

        state.value = newSnapshot
        state.value.references.persistent()
    }

    fun containsTag(tag: Tag): Boolean {
        val snapshot =  state.value
        // Takes the first map entry whose tag equals the argument and returns true only if some
        // reference points at its key. A tag that is in the map but has no reference counts as
        // absent.
        return snapshot.audioTags.entries.firstOrNull{it.value == tag}?.let {
            val idRef = it.key
           snapshot.references.indexOf(idRef) != -1
        } ?: false
    }
}
