/*
 * Keeps the main screen's audio list grouped by tag, together with the current tag, the filter
 * options and the multi-choice selection. At init three coroutines start: one copies later tag
 * changes from TagStateManager into currentTag, one copies repository pages into audioListFlow
 * while tag sync is enabled, and one combines those pages with the tag header and the filter
 * options to rebuild audioListState. The rebuild waits until both the audio pages and the tag
 * header have a page index above 0. The selection lives in loadState, and selectedIds is derived
 * from it.
 */
package playlist

import androidx.lifecycle.viewModelScope
import flow.collectOn1
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.audio.chunk.AudioEntity as AudioItem
import app.media2.AudioListState
import app.media2.PagedList as PagedItems
import util.parseTag
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.tag.header.TagHeaderController
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class MainViewModel : BaseViewModel() {
    /**
     * Index 0 means nothing has loaded yet; applyAudioList raises it for each page, and the
     * combiner ignores index 0.
     */
    private val audioListFlow = MutableStateFlow(PagedItems<AudioItem>(0, emptyList()))

    private val currentTag = MutableStateFlow<Tag>(PresetTag.Default)
    private var tagsNeedReset = false

    enum class FilterMode { Normal, SearchAll, MultiChoose }

    data class FilterOptions(val mode: FilterMode = FilterMode.Normal, val keyword: String = "") {
        val label get() = keyword
    }

    private val audioRepository get() = AudioEntityManagerService.InstanceHolder.getInstance()
    val tagHeaderController = TagHeaderController(viewModelScope)
    val filterOptions = MutableStateFlow(FilterOptions())
    private val filterOptionsFlow get() = filterOptions
    val uiState: StateFlow<FilterOptions> get() = filterOptions
    private val loadState = MutableStateFlow<List<AudioItem>>(emptyList())
    /**
     * Started eagerly, so it holds the ids of the current selection even before any UI collects
     * it.
     */
    val selectedIds: StateFlow<Set<Long>> =
        loadState.map { list -> list.mapTo(HashSet()) { it.id } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
    /**
     * Keys keep the tag header's order, so a pager position maps to a key by index in selectPage
     * and indexOfTag.
     */
    val audioListState = MutableStateFlow(AudioListState<Tag, TagGroup>(LinkedHashMap(), 0))
    val audioList: StateFlow<AudioListState<Tag, TagGroup>> get() = audioListState
    val pagedList: StateFlow<PagedItems<AudioItem>> get() = audioListFlow
    val tagState: StateFlow<Tag> get() = currentTag
    val scrollState = MutableStateFlow(0)
    // A new sort time makes the service sort its rows again (SetUpCoroutine listens to it).
    val sortState get() = audioRepository
    val listUpdateGate = MutableStateFlow(true)
    val refreshGate = MutableStateFlow(true)
    var isLoading = true
    val isBusy get() = isLoading
    var isSearching = false
    var wasTablet = false

    /**
     * Returns a copy of the current tag's group, or an empty list when the current tag is not a
     * key yet.
     */
    fun audioList(): ArrayList<AudioItem> = ArrayList(audioListState.value.items[currentTag.value]?.items ?: emptyList())

    fun itemCount() = audioList().size
    /**
     * Only true when the prompt was never shown and the current tag's group is not empty.
     */
    fun shouldPromptSignIn() = !Settings2.hasSignInPromptShown() && itemCount() != 0
    fun currentAudios() = audioList()
    val isLoaded get() = !isLoading
    val selectedTag get() = tagState

    private fun totalSize() = audioListFlow.value.items.size

    fun hasContent() = audioListState.value.items.isNotEmpty()

    fun indexOfTag(tag: Tag) = audioListState.value.items.keys.indexOf(tag)

    fun selectPage(position: Int) {
        // A position past the last key leaves the current tag unchanged.
        audioListState.value.items.keys.elementAtOrNull(position)?.let { currentTag.value = it }
    }

    fun isMultiChoose() = filterOptions.value.mode == FilterMode.MultiChoose

    fun hasMoreData() = isMultiChoose()

    fun setFilterMode(mode: FilterMode) {
        filterOptions.value = filterOptions.value.copy(mode = mode)
    }

    fun selectedAudios(): ArrayList<AudioItem> = ArrayList(loadState.value)

    /**
     * Removes the given ids first, then appends the list when selecting, so re-selecting never
     * duplicates. Example: with [a, b] selected, selectItems([b, c], true) gives [a, b, c], and
     * selectItems([b, c], false) gives [a].
     */
    fun selectItems(list: List<AudioItem>, selected: Boolean) {
        val ids = list.mapTo(HashSet()) { it.id }
        val rest = loadState.value.filter { it.id !in ids }
        loadState.value = if (selected) rest + list else rest
    }

    private fun applyAudioList(items: List<AudioItem>) {
        isLoading = false
        // Raising the index past 0 lets the combiner's index filter pass from the first page on.
        audioListFlow.value = PagedItems(audioListFlow.value.index + 1, items)
    }

    init {
        viewModelScope.launch {
            // All three collectors run in parallel in viewModelScope and end when it is cancelled.
            launch { TagStateWatcher().run() }
            launch { AudioListObserver().run() }
            launch { AudioListCombiner().run() }
        }
    }

    inner class TagStateWatcher {
        suspend fun run() {
            // Skip the value already held, react only to later tag changes
            TagStateManager.currentTagState.drop(1).collectOn1 {
                LogUtils2.logInfo("MainViewModel current tag changed to $it")
                currentTag.value = it
            }
        }

    }

    inner class AudioListObserver {
        suspend fun run() {
            // While tag sync is off, pages are dropped, so the list index stays where it is and
            // the combiner gets no new audio page.
            audioRepository.filteredFlow().collectOn1 { (pageItems, _) ->
                if (Settings2.isTagSyncEnabled()) {
                    applyAudioList(pageItems)
                }
            }
        }
    }

    inner class AudioListCombiner {
        suspend fun run() {
            // combine emits only after every source has emitted once, then again whenever any one
            // of them changes.
            audioListFlow.filter { it.index > 0 }
                .combine(tagHeaderController.tagState.filter { it.index > 0 }) { audioPage, tagPage ->
                    Pair(audioPage, tagPage)
                }
                .combine(filterOptionsFlow) { (audioPage, tagPage), options ->
                    Triple(audioPage, tagPage, options)
                }
                .collectOn1 { (audioPage, _, options) ->
                    if (tagsNeedReset) {
                        currentTag.value = PresetTag.Default
                    }
                    tagsNeedReset = false

                    // Every mode except Normal hides deleted items.
                    val pageItems = when (options.mode) {
                        FilterMode.Normal -> audioPage.items
                        else -> audioPage.items.filter { !it.isDeleted }
                    }

                    val snapshot = when {
                        // The keyword is matched as a case-insensitive substring of the name; an
                        // empty keyword keeps every item.
                        options.label.isNotEmpty() -> pageItems.filter { it.name.contains(options.label, ignoreCase = true) }
                        else -> pageItems
                    }

                    // Each rebuild in Normal mode clears the selection; the other modes keep it
                    // across list updates.
                    if (options.mode == FilterMode.Normal) {
                        loadState.value = emptyList()
                    }

                    val tagPageItems = tagHeaderController.tagState.value.items
                    val audiosByTag  = LinkedHashMap<Tag, TagGroup>()

                    // Built from pageItems rather than snapshot, so which tabs are enabled does
                    // not change with the search keyword. Default is allowed only when at least
                    // one item is shown.
                    val allowedTags      = mutableSetOf<Tag>().apply {
                        if (pageItems.isNotEmpty()) {
                            add(PresetTag.Default)
                        }
                        pageItems.forEach { add(it.tag.parseTag()) }
                    }

                    // Every header tag gets a group, even if empty; a tag with no matching item is
                    // kept but marked disabled.
                    tagPageItems.forEach { tags ->

                        audiosByTag[tags.tag] =
                            TagGroup(items = ArrayList(), isDisabled = tags.tag !in allowedTags)
                    }

                    val defaulted = audiosByTag[PresetTag.Default]

                    // The Default group collects every shown item, besides the item's own tag
                    // group.
                    defaulted?.items?.addAll(snapshot)

                    snapshot.forEach { audio ->
                        val key = audio.tag.parseTag()
                        // An item whose parsed tag has no header entry appears only in the Default
                        // group, if there is one.
                        audiosByTag[key]?.items?.add(audio)
                    }

                    // The version is raised on every rebuild, so each result is a new state value
                    // even when the groups look the same.
                    audioListState.value =
                        AudioListState(
                            items = audiosByTag,
                            version = audioListState.value.version + 1
                        )

                    LogUtils2.log(
                        "MainViewModel audioListByTag update version = " +
                                "${audioListState.value.version} size = " +
                                "${audioPage.items.size} totalSize = ${totalSize()}"
                    )
                }

        }
    }
}
