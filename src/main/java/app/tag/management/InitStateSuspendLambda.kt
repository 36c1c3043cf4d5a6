/*
 * Builds the tag-management screen state once the audio entity service's loading flow emits true,
 * then keeps it current. It combines the per-tag audio counts with the view model's refresh
 * trigger, so either a new count list or a refresh re-runs the handler. collectLatest cancels an
 * unfinished run when a newer pair arrives.
 */
package app.tag.management

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.PresetTag
import voicerecorder.audiorecorder.voice.tag.TagStateManager

class InitStateSuspendLambda(
    private val viewModel: TagManageViewModel,
) {
    /**
     * 初始化状态生产者，用于驱动 UI
     */
    private suspend fun initStateSuspendLambdaInvoke() {
        // 等待 loading 变为 true
        val service = AudioEntityManagerService.getInstance()
        // Suspends until loading emits true; nothing below runs before then.
        service.loading.first {
            it
        }
        // 获取音频列表流
        val audioCountListFlow = service.audioCountByTagFlow().map { it.data }
        val refreshFlow = viewModel.refreshTrigger

        // combine emits only after both flows have emitted once; the refresh count is discarded
        // and serves only to re-run the handler on the current counts.
        combine(
            audioCountListFlow,
            refreshFlow
        ) { tags, refreshCount ->
            tags to refreshCount
        }.collectLatest { (audioList, _) ->
            // 防止未保存的编辑期间被覆盖
            if (viewModel.currentState().pendingMoveTags.get().isNotEmpty()) {
                return@collectLatest
            }

            val tagOrder = TagStateManager.tagOrderManager.state.value.references
            // Without a default-tag entry there is nothing to show as the all-audio row, so the
            // whole emission is dropped.
            val defaultTag = audioList.firstOrNull {
                it.tag == PresetTag.DefaultTag.instance
            } ?: return@collectLatest

            // Replaces the whole state, so pendingMoveTags goes back to a fresh empty reference.
            viewModel.updateState {
                TagManageUiState(
                    allAudioTag = defaultTag,
                    tags = audioList.applyOrder(tagOrder),
                    isInit = false,
                    isPendingOperation = false,
                    isError = false,
                )
            }
        }
    }

    /**
     * 初始化 UI 状态
     */
    suspend fun run() {
        initStateSuspendLambdaInvoke()
    }
}
