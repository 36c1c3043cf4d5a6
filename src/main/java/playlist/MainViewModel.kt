package playlist

import androidx.lifecycle.viewModelScope
import flow.collectOn1
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import media.AudioItem
import app.media2.AudioListState
import model.PagedItems
import util.parseTag
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

class MainViewModel : BaseViewModel() {
    private val audioListFlow = MutableStateFlow(PagedItems<AudioItem>(emptyList(), 0))

    private val currentTag = MutableStateFlow<Tag>(PresetTag.Default)
    private var tagsNeedReset = false

    init {
        viewModelScope.launch {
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
            audioRepository.filteredFlow().collectOn1 { (pageItems, _) ->
                if (Settings2.isTagSyncEnabled()) {
                    applyAudioList(pageItems)
                }
            }
        }
    }

    inner class AudioListCombiner {
        suspend fun run() {
            audioListFlow.filter { it.index > 0 }
                .combine(tagManager.tagFlowOnDisk.filter { it.index > 0 }) { audioPage, tagPage ->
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

                    val pageItems = when (options.mode) {
                        FilterMode.Normal -> audioPage.items
                        else -> audioPage.items.filter { !it.isDeleted }
                    }

                    val snapshot = when {
                        options.label.isNotEmpty() -> pageItems.filter { it.name.contains(options.label, ignoreCase = true) }
                        else -> pageItems
                    }

                    if (options.mode == FilterMode.Normal) {
                        loadState.value = emptyList()
                    }

                    val tagPageItems = tagManager.tagFlowOnDisk.value.items
                    val audiosByTag  = LinkedHashMap<Tag, TagGroup>()

                    val allowedTags      = mutableSetOf<Tag>().apply {
                        if (pageItems.isNotEmpty()) {
                            add(PresetTag.Default)
                        }
                        pageItems.forEach { add(it.tag.parseTag()) }
                    }

                    tagPageItems.forEach { tags ->

                        audiosByTag[tags.tag] =
                            TagGroup(items = ArrayList(), isDisabled = tags.tag !in allowedTags)
                    }

                    val defaulted = audiosByTag[PresetTag.Default]

                    defaulted?.items?.addAll(snapshot)

                    snapshot.forEach { audio ->
                        val key = audio.tag.parseTag()
                        audiosByTag[key]?.items?.add(audio)
                    }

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
