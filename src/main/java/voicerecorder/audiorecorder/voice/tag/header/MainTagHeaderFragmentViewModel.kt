/*
 * Holds the tag-header screen state: the tags with their audio counts, a version number and the
 * selected tag. The first state comes from the controller's current tag list and the current tag.
 * Coroutines started in viewModelScope then fold later tag-list emissions and tag updates into
 * that state. stateHolder must be assigned before createInitialState runs, because it reads
 * stateHolder.tagState directly.
 */
package voicerecorder.audiorecorder.voice.tag.header

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dispatch.BranchedLambda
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
        /**
         * Matches by tag equality and gives the first match, or -1 when selectionTag is not among
         * tags.
         */
        val selectedIndex: Int
            get() = tags.map { it.tag }.indexOf(selectionTag)

        fun withSelection(tag: Tag) = copy(selectionTag = tag)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before the initial state is requested.
     */
    lateinit var stateHolder: TagHeaderController

    override fun createInitialState(): UiState {
            viewModelScope.launch {
                // The current value is already part of the initial state
                stateHolder.tagState
                    .drop(1)
                    .collectLatest { pagedResult ->
                        val tag = TagStateManager.getCurrentTag()
                        val tags = pagedResult.items
                        // If the current tag is absent from the new list, it is reset to
                        // DefaultTag before the state is updated.
                        if (tags.map { it.tag }.indexOf(tag) == -1) {
                            TagStateManager.setCurrentTag(PresetTag.DefaultTag)
                        }
                        @Suppress("UNCHECKED_CAST")
                        updateState(BranchedLambda(pagedResult.items, 23) as UiState.() -> UiState)
                    }
            }

            watchTagUpdate()
            val initTag = TagStateManager.getCurrentTag()
            val tags = stateHolder.tagState.value.items
            // tagsVersion starts at 0 for the initial state.
            return UiState(tags, 0, initTag)
        }

    private fun watchTagUpdate() {
        viewModelScope.launch(block = TagUpdateWatcher(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
