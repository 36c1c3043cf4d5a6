package voicerecorder.audiorecorder.voice.tag.header

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import cd.MviBaseAndroidViewModel
import cd.MviState
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag

internal class MainTagHeaderFragmentViewModel(savedState: SavedStateHandle) :
    MviBaseAndroidViewModel<MainTagHeaderFragmentViewModel.UiState, Any?>(savedState) {

    data class UiState(
        val tags: List<AudioCountByTag>,
        val tagsVersion: Int,
        val selectionTag: Tag

    ) : MviState {
        val selectedIndex: Int
            get() = tags.map { it.tag }.indexOf(selectionTag)
    }

    lateinit var stateHolder: ExecutorHolder

    override val state: UiState
        get() {
            viewModelScope.launch {
                // The current value is already part of the initial state
                stateHolder.tags
                    .drop(1)
                    .collectLatest { pagedResult ->
                        val tag = TagStateManager.getCurrentTag()
                        val tags = pagedResult.items
                        if (tags.map { it.tag }.indexOf(tag) == -1) {
                            TagStateManager.setCurrentTag(PresetTag.DefaultTag)
                        }
                        updateState { it.copy(tags = pagedResult.items) }
                    }
            }

            viewModelScope.launch {
                TagStateManager.currentTag.collectLatest { tag ->
                    updateState { it.copy(selectionTag = tag) }
                }
            }
            val initTag = TagStateManager.getCurrentTag()
            val tags = stateHolder.tags.value.items
            return UiState(tags, 0, initTag)
        }
}
