/*
 * Keeps a paged list of tags with their audio counts for a header, rebuilt on the IO dispatcher
 * whenever the per-tag counts emitted by the audio entity manager change. Each rebuild reads the
 * manager's tags again and publishes them through tagState with the index raised by one.
 * selectedTagIds carries over between emissions, so a tag once shown stays shown after its count
 * falls to zero.
 */
package voicerecorder.audiorecorder.voice.tag.header

import app.media2.AppUtils
import app.media2.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.LogUtils2

class TagHeaderController(scope: CoroutineScope) {

    val tagState = MutableStateFlow(PagedList<TagStateManager.AudioCountByTag>(0, emptyList()))
    /**
     * Grows with every emission and is emptied only when no tag has any audio left.
     */
    val selectedTagIds = mutableSetOf<Any>()

    init {
        val manager = AudioEntityManagerService.getInstance()
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished rebuild when a newer tag list arrives.
            manager.audioCountByTagFlow().map { it.tags }.distinctUntilChanged().collectLatest { tagList ->
                LogUtils2.logInfo("TagHeaderController tag state changed $tagList")
                val tags = manager.getTags()
                if (tags.isEmpty() || tags.all { it.count == 0 }) {
                    selectedTagIds.clear()
                }
                // Keep tags that still have audio, plus any tag that was already shown
                val tagList = manager.getTags().filter { it.count > 0 || selectedTagIds.contains(it.tag) }
                val ids = tagList.map { it.tag }
                selectedTagIds.addAll(ids)
                val pd = AppUtils.createPagedList(tagState.value.index + 1, tagList)
                tagState.value = pd
            }
        }
    }
}
