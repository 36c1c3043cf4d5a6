/*
 * Holds the state of the add-tag dialog. send records typed text or publishes it again, and
 * handleConfirmed checks a confirmed name and saves it. The outcome goes out on uiState as a
 * TagSelectedEvent or a TagTextUpdateEvent; the small classes above are those events and the
 * inputs to send.
 */
package voicerecorder.audiorecorder.voice.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AdSupportUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TagSelectedEvent(val tags: List<TagStateManager.AudioCountByTag>, val index: Int)
class TagTextUpdateEvent(val text: String, val showError: Boolean?)
class TagLimitReachedEvent
class TagInputChanged(val text: String)
class TagRefreshRequest

/** The add-tag dialog's state: the typed name, and the tag list once a name is confirmed. */
class TagViewModel : ViewModel() {
    val uiState = MutableStateFlow<Any?>(null)
    val tagList = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Kept between events so a TagRefreshRequest can publish the last typed text without the UI
     * sending it again.
     */
    private var text = ""

    fun send(event: Any) {
        when (event) {
            is TagInputChanged -> text = event.text
            is TagRefreshRequest -> uiState.value = TagTextUpdateEvent(text, null)
        }
    }

    fun dispatch(event: app.tags.AddTagEvent) = handleConfirmed(event.tag)

    fun handleConfirmed(name: String) {
        val tagName = name.trim()
        viewModelScope.launch {
            // A blank or whitespace-only name produces an empty list with index -1, and nothing is
            // saved.
            if (tagName.isEmpty()) {
                uiState.value = TagSelectedEvent(emptyList(), -1)
            } else if (TagStateManager.isDuplicated("", tagName)) {
                // A duplicate name keeps the trimmed text in the field, with showError set to
                // true.
                uiState.value = TagTextUpdateEvent(tagName, true)
            } else {
                TagStateManager.addTag(tagName)
                val tags = TagStateManager.loadTagsWithReferences().map { it.audioCountByTag }
                val tag = AdSupportUtil.parseTag(tagName)
                // The list is loaded again after saving so it holds the new tag and current
                // counts; indexOfFirst gives -1 if the parsed tag is not in it.
                uiState.value = TagSelectedEvent(tags, tags.indexOfFirst { it.tag == tag })
            }
        }
    }
}
