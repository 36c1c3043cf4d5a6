/*
 * Keeps the search state as an MVI UiState: the non-deleted entities, the current matches, the
 * keyword and one highlighted name per match. createInitialState seeds that state from the
 * service's current audioAndTags value. It also starts a collector that reruns the current keyword
 * over each new emission. doSearch filters only the cached originalEntities and never queries the
 * service. Each update rebuilds the lists with pagedListOf and raises the previous index by one.
 */
package playlist.search

import android.content.ContextWrapper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.audio.chunk.AudioEntity
import cd.MviBaseAndroidViewModel
import cd.MviState
import app.media2.PagedList
import app.media2.AppUtils.createPagedList as pagedListOf
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.AppLogger

class SearchViewModel(savedStateHandle: SavedStateHandle) :
    MviBaseAndroidViewModel<SearchViewModel.UiState, Any?>(savedStateHandle) {

    override fun createInitialState(): UiState {
        // A shared service instance; its audioAndTags both supplies the first snapshot and drives
        // later updates.
        val service = AudioEntityManagerService.getInstance()
        val entitiesData = service.audioAndTags.value
        // Re-applies the current keyword whenever the stored entities change
        viewModelScope.launch {
            service.audioAndTags.collect { data ->
                val originalEntities = data.audioEntityList.filterTo(ArrayList()) { !it.isDeleted }
                // Reads the keyword from the state current at emission time; an empty keyword
                // matches every name, since contains("") is true.
                val entities = originalEntities.filterTo(ArrayList()) {
                    it.name.contains(state.keyword, ignoreCase = true)
                }
                setState { state ->
                    val entityList = pagedListOf(state.entities.index + 1, entities)
                    val originalList = pagedListOf(state.originalEntities.index + 1, originalEntities)
                    // With an empty keyword this yields an empty list, so highlights stay empty
                    // while entities hold everything.
                    val highLightList = buildHighlightedList(App.instance, entities, state.keyword)
                    state.copy(
                        entities = entityList,
                        highLightList = pagedListOf(state.highLightList.index + 1, highLightList),
                        originalEntities = originalList
                    )
                }
            }
        }
        val list = entitiesData.audioEntityList.filter { od ->
            !od.isDeleted
        }
        val entities = pagedListOf(0, list)
        // The same paged list fills entities and originalEntities, so the screen starts unfiltered
        // with index 0 and no highlights.
        return UiState(entities, "", PagedList(0, emptyList()), entities)
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.log("")
    }

    fun doSearch(activity: FragmentActivity, keyword: String) {
        val request = SearchRequest(activity, keyword)
        // Clearing the field restores originalEntities as the entity list itself, without a new
        // index, and empties the highlights.
        if (request.keyword.isEmpty()) {
            setState { state ->
                state.copy(
                    entities = state.originalEntities,
                    keyword = "",
                    highLightList = pagedListOf(state.highLightList.index + 1, emptyList())
                )
            }
        } else {
            // Case-insensitive, so "rec" matches "Meeting Record"; the filter runs before
            // setState, on the state current at the call.
            val filtered = state.originalEntities.items.filterTo(ArrayList()) {
                it.name.contains(request.keyword, ignoreCase = true)
            }
            setState { state ->
                state.copy(
                    entities = pagedListOf(state.entities.index + 1, filtered),
                    keyword = request.keyword,
                    highLightList = pagedListOf(
                        state.highLightList.index + 1,
                        buildHighlightedList(request.context, filtered, request.keyword)
                    )
                )
            }
        }
    }

    /**
     * FragmentActivity is a ContextWrapper, so context can be passed straight into
     * buildHighlightedList for the color lookup.
     */
    class SearchRequest(
        val context: FragmentActivity,
        val keyword: String
    )

    /**
     * entities holds the current matches and originalEntities the full non-deleted set;
     * highLightList lines up with entities by position.
     */
    data class UiState(
        val entities: PagedList<AudioEntity>,
        val keyword: String,
        val highLightList: PagedList<SpannableString>,
        val originalEntities: PagedList<AudioEntity>
    ) : MviState

    companion object {
        /**
         * Returns one SpannableString per entity in input order, or an empty list for an empty
         * keyword.
         */
        @JvmStatic
        fun buildHighlightedList(
            context: ContextWrapper,
            entities2: ArrayList<AudioEntity>,
            keyword: String
        ): ArrayList<SpannableString> {
            AppLogger.log("PlaylistView.setData ${keyword} ${entities2.size} called")
            val highLightList = ArrayList<SpannableString>()
            if (keyword.isNotEmpty()) {
                for (entity in entities2) {
                    val spannable = SpannableString(entity.name)
                    val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_red))
                    // Finds the first case-insensitive hit: "Meeting Record" with "rec" gives
                    // start 8, and the red span covers 8 to 11.
                    val start = entity.name.indexOf(keyword, ignoreCase = true)
                    // A name with no hit is still added, unstyled, so positions keep matching
                    // entities2.
                    if (start >= 0 && keyword.length + start <= spannable.length) {
                        spannable.setSpan(
                            span,
                            start,
                            keyword.length + start,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    highLightList.add(spannable)
                }
            }
            return highLightList
        }
    }

}
