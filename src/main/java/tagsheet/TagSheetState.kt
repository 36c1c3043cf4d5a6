package tagsheet

import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.tag.TagStateManager

/** State of the choose-tag sheet: the list for a recording, or a tag just created in it. */
sealed interface TagSheetState

data class TagListState(
    val record: AudioEntity,
    val tags: List<TagStateManager.AudioCountByTag>,
    val selectedIndex: Int
) : TagSheetState

class TagCreatedState(val listState: TagListState, val tagName: String) : TagSheetState
