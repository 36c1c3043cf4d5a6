package app.tag.management

import cd.MviState
import voicerecorder.audiorecorder.voice.tag.TagStateManager
import java.util.concurrent.atomic.AtomicReference

/**
 * 标签管理页面的 UI 状态
 * 包含标签列表和各种操作的状态
 */
data class TagManageUiState(
    val allAudioTag: TagStateManager.AudioCountByTag,
    val tags: List<AudioCountByTagWithReference>,
    val isInit: Boolean,
    val isPendingOperation: Boolean,
    val isError: Boolean,
    val pendingMoveTags: AtomicReference<List<AudioCountByTagWithReference>> = AtomicReference(
        emptyList()
    ),
) : MviState
