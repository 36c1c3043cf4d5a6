/*
 * Holds the state of a dialog that renames one AudioEntity, which is read from the saved state.
 * Its tag LiveData starts from the entity's tag, awaited through AppUtils.awaitTask, or from NoTag
 * when there is none. The tag list comes from the service's audio-and-tags flow, with the default
 * tag filtered out. A single-permit semaphore keeps withLock blocks waiting until that list has
 * arrived once, and after that it runs them one at a time.
 */
package app.rename

import B6.A_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.audio.chunk.AudioEntity
import app.base.BaseViewModel
import app.util.AppUtils
import permission.FlowExtensions as FlowHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.DefaultTag
import voicerecorder.audiorecorder.voice.tag.NoTag
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import voicerecorder.audiorecorder.voice.util.EntityTagPair

class RenameRecordDialogViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    val audio =
        stateHandle.get<AudioEntity>(A_2.p("", ""))

    val tagState = MutableLiveData<Tag>(
        if (audio != null && audio.tag != null)
            AppUtils.awaitTask(audio.tag!!)
        else NoTag.getInstance()
    )
    /**
     * Semaphore(1, 1) starts with its only permit already taken, so every withLock caller suspends
     * until init releases it after the first tag list.
     */
    val mutex = Semaphore(1, 1)

    /**
     * Starts as a copy of the initial tag, so it can change on its own while tagState keeps the
     * starting value; currentTag falls back to NoTag when it is null.
     */
    val currentTagState = MutableLiveData(tagState.value)
    fun currentTag(): Tag {
        return currentTagState.value ?: NoTag.getInstance()
    }

    val tagList = MutableLiveData(listOf<TagStateManager.AudioCountByTag>())

    var name = ""

    init {
        // The permit is released only once, when the first tag list has arrived
        var done = false
        result.launch {
            FlowHolder.collectFlow(AudioEntityManagerService.getInstance().audioAndTags) { item: EntityTagPair ->
                tagList.setValue(item.tags.filter {
                    it.tag != DefaultTag.getInstance()
                })
                // A kotlinx Semaphore throws if it is released more times than it was acquired, so
                // the flag keeps later emissions from releasing it again.
                if (!done) {
                    mutex.release()
                    done = true
                }
            }
        }
    }

    /**
     * The finally block returns the permit even when block throws, so a failed block does not
     * leave later callers waiting forever.
     */
    suspend fun withLock(block: suspend () -> Unit) {
        mutex.acquire()
        try {
            block()
        } finally {
            mutex.release()
        }
    }
}
