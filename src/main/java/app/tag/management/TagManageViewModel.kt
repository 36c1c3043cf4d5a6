/*
 * Holds the tag management screen's state and turns each action into a TagStateManager call. Add,
 * delete and rename run in coroutines, and delete and rename also build a service coroutine for
 * AudioEntityManagerService. Drag moves only rearrange a pending list in the state. A commit
 * action copies that pending list into tags and saves it in the background. Each new value on
 * refreshTrigger reloads the tag list.
 */
package app.tag.management

import androidx.lifecycle.SavedStateHandle
import app.mvi.MviViewModel
import tags.DeleteTagCoroutine
import tags.RenameTagCoroutine
import app.tag.parseTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag
import voicerecorder.audiorecorder.voice.util.DefaultStringKey
import StringLookup.StringDecoder

/**
 * TagManageViewModel is responsible for managing tag-related operations in the application.
 * It handles tag reordering and persistence.
 */
class TagManageViewModel(savedStateHandle: SavedStateHandle) :
    MviViewModel<TagManageAction, TagManageUiState>(savedStateHandle) {
    /**
     * MutableStateFlow skips a value equal to its current one, so a refresh needs a different
     * number, such as the old value plus one.
     */
    val refreshTrigger = MutableStateFlow(0)

    override fun initialState(): TagManageUiState {
        // Collection starts on Main, and StateFlow delivers its current value first, so the list
        // loads once right away and again on each new trigger value.
        scope().launch(Dispatchers.Main) {
            // Reload the tag list whenever a refresh is requested
            refreshTrigger.collect {
                val tags = TagStateManager.loadTagsWithReferences()
                updateState { copy(tags = tags) }
            }
        }
        // The initial state's producer: counts and order once the service has loaded
        scope().launch(Dispatchers.Main) { InitStateSuspendLambda(this@TagManageViewModel).run() }
        // A placeholder shown until the coroutines above fill in the state: no tags, a zero count
        // for All, and isInit set.
        return TagManageUiState(
            allAudioTag = AudioCountByTag(PresetTag.All, 0),
            tags = emptyList(),
            isInit = true,
            isError = false,
            isPendingOperation = false,
            pendingMoveTags = AtomicReference(ArrayList()),
        )
    }

    /**
     * Add, delete and rename run in coroutines. Move and commit update the state at once, on the
     * caller's thread.
     */
    fun dispatch(action: TagManageAction) {
        when (action) {
            is TagQueryAction -> {
                scope().launch {
                    withContext(Dispatchers.IO) {
                        // Adding a tag runs on the IO dispatcher, not on Main.
                        TagStateManager.addTag(action.name)
                        DefaultStringKey.report(StringDecoder.decode("", ""))
                    }
                }
            }

            is TagLabelAction -> {
                scope().launch {
                    val service = AudioEntityManagerService.getInstance()
                    updateState {
                        // The screen is marked busy before the deletion starts.
                        copy(isPendingOperation = true)
                    }
                    // The tag's description, not its display name, names it for both
                    // TagStateManager and the service coroutine.
                    val tagName = action.tag.getDescription(action.context)
                    TagStateManager.deleteTag(tagName, DeleteTagCoroutine(service, tagName, null))
                    DefaultStringKey.report(StringDecoder.decode("", ""))
                }
            }

            is TagRenameAction -> {
                scope().launch {
                    val service = AudioEntityManagerService.getInstance()
                    updateState {
                        copy(isPendingOperation = true)
                    }
                    val oldTagName = action.tag.getDescription(action.context)
                    // The old name is passed twice: parsed into a Tag for TagStateManager, and as
                    // a raw string for RenameTagCoroutine.
                    TagStateManager.renameTag(
                        oldTagName.parseTag(),
                        action.newName,
                        action.context,
                        RenameTagCoroutine(service, oldTagName, action.newName, null),
                    )
                    DefaultStringKey.report(StringDecoder.decode("", ""))
                }
            }

            is EventListenerBase -> {
                (getState().pendingMoveTags.get().takeIf { it.isNotEmpty() }?.toMutableList()
                    ?: getState().tags.toMutableList()).apply {
                    // Swaps two entries: also reads the toPosition item, writes the fromPosition
                    // item there, then puts the read item at fromPosition. For example, [A, B, C]
                    // with from 0 and to 2 becomes [C, B, A]. A position outside the list throws.
                    // Later moves build on the non-empty pending list, so several drags add up
                    // before a commit.
                    this[action.fromPosition] = this[action.toPosition].also { this[action.toPosition] = this[action.fromPosition] }
                    updateState {
                        // The receiver is ignored. The copy is taken from getState(), with a new
                        // AtomicReference wrapping the swapped list.
                        getState().copy(pendingMoveTags = AtomicReference(this@apply))
                    }
                }
            }

            is AdContainer -> {
                // The pending list becomes tags at once and is saved on IO in the background; the
                // pending list is then reset to empty.
                getState().pendingMoveTags.get().let { newTags ->
                    scope().launch(Dispatchers.IO) {
                        TagStateManager.updateTagOrder(newTags)
                    }
                    updateState {
                        copy(tags = newTags, pendingMoveTags = AtomicReference(ArrayList()))
                    }
                }
            }
        }
    }
}
