/*
 * Keeps the rename screen's UiState and turns intents into state updates. PendingNameChange only
 * records the typed text and clears the duplicate flag. TagNameChange normalises the name and
 * checks it with TagStateManager. It then either flags a duplicate or marks the state complete
 * with the target name, which the dialog handles by dismissing.
 */
package tag.rename

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import cd.MviBaseAndroidViewModel
import StringLookup.StringDecoder
import voicerecorder.audiorecorder.voice.tag.TagStateManager

class RenameTagViewModel(savedStateHandle: SavedStateHandle) :
    MviBaseAndroidViewModel<UiState, TagIntent>(savedStateHandle) {
    /**
     * Read with the same key expression newInstance writes; null when the argument is missing.
     */
    val initialTagName =
        savedStateHandle.get<String>(StringDecoder.decode("", ""))

    /**
     * Current, pending and target names all start as the initial name, or empty in create mode;
     * all flags start false and the count at 0.
     */
    override fun createInitialState(): UiState {
        return UiState(
            initialTagName ?: "", initialTagName ?: "",
            initialTagName ?: "", false, false, false, 0
        )
    }

    fun dispatch(event: TagIntent) {
        when (event) {
            is PendingNameChange -> {
                mutableStateFlow.update {
                    it.copy(pendingTagName = event.name, isDuplicated = false)
                }
            }

            is TagNameChange -> {
                if (state.invalid) {
                    return
                }
                // Trims first, then drops CR and tab and turns LF into a space, so " a\tb\nc "
                // becomes "ab c".
                val trimTagName =
                    event.newName.trim().replace(
                        "\r\n",
                        "").replace(
                        "\r",
                        "").replace(
                        "\t", ""
                    ).replace(
                        "\n",
                        " "
                    )
                if (TagStateManager.isDuplicated(event.tagName, trimTagName)) {
                    mutableStateFlow.update {
                        it.copy(
                            pendingTagName = trimTagName,
                            isDuplicated = true,
                            forceRefreshCount = it.forceRefreshCount + 1
                        )
                    }
                    return
                }
                result.launch {
                    mutableStateFlow.update {
                        // The dialog sees complete, dismisses, and passes currentTagName and this
                        // targetTagName to onRenamed.
                        it.copy(
                            targetTagName = trimTagName,
                            isDuplicated = false,
                            invalid = false,
                            complete = true
                        )
                    }
                }
            }
        }
    }
}
