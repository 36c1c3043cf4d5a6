package voicerecorder.audiorecorder.voice.tag.header

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag

class MainTagHeaderViewModel : ViewModel() {
    data class UiState(val tags: List<AudioCountByTag>, val tagsVersion: Int, val selectionTag: Tag) {
        fun selectedIndex() = tags.map { it.tag }.indexOf(selectionTag)
        fun withSelection(tag: Tag) = copy(selectionTag = tag)
    }

    val mutableState = MutableStateFlow(UiState(emptyList(), 0, TagStateManager.getCurrentTag()))
    val stateFlow: StateFlow<UiState> get() = mutableState
    val currentState get() = mutableState.value

    var stateHolder: TagHeaderController? = null
        set(holder) {
            if (holder == null || holder === field) return
            field = holder
            watch(holder)
        }

    private fun watch(holder: TagHeaderController) {
        viewModelScope.launch {
            holder.tagState.collectLatest { page ->
                if (page.items.none { it.tag == TagStateManager.getCurrentTag() }) {
                    TagStateManager.setCurrentTag(PresetTag.DefaultTag)
                }
                mutableState.update { it.copy(tags = page.items, tagsVersion = it.tagsVersion + 1) }
            }
        }
        viewModelScope.launch {
            TagStateManager.currentTagState.collectLatest { tag -> mutableState.update { it.withSelection(tag) } }
        }
    }
}
