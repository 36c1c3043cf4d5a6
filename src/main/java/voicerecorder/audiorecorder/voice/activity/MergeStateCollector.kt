/*
 * Applies each MergeUiState from the activity's state flow. A storage error closes the screen
 * before anything is drawn; otherwise the state is rendered first and the side effects follow. A
 * load failure stops the progress job and shows one failure dialog that closes the screen when
 * dismissed. Otherwise, playback keeps a single progress job running in the activity's scope, and
 * a non-playing state cancels it.
 */
package voicerecorder.audiorecorder.voice.activity

import codec.StringCodec

import app.dialog.MergeFailedDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import app.callbacks2.MergeProgressTrackingJob
import app.callbacks2.MergeUiState

class MergeStateCollector(

    private val activity: MergeActivity

) : FlowCollector<MergeUiState> {

    override suspend fun emit(state: MergeUiState) {
        // sdCardError takes priority over every other field, and render is never called for it.
        if (state.sdCardError) {
            activity.finish()
            return
        }
        activity.render(state)

        // --- 副作用：进度条循环 + 初始化失败弹窗 ---
        if (state.initFailed) {
            activity.dismissLoadingDialog()
            activity.scheduleJob?.cancel(); activity.scheduleJob = null
            // resultDialogShown keeps repeated failed states from stacking dialogs.
            if (!activity.resultDialogShown) {
                activity.resultDialogShown = true
                // The recordings could not be loaded: the generic failure sheet, and the screen closes with it
                val host = activity
                MergeFailedDialog.newInstance(2).run {
                    onDismissListener = { host.finish() }
                    showDialog(host.supportFragmentManager, StringCodec.decode("", ""))
                }
            }
            // Returning here skips the playback handling below.
            return
        }

        if (state.isPlaying) {
            // A job is launched only when none is active, so repeated playing states reuse one
            // job.
            if (activity.scheduleJob?.isActive != true) {
                val totalMs = activity.viewModel.state.totalDurationMs
                // 总时长不足 10 分钟时每 16ms 刷新一次，否则每 50ms
                val intervalMs = if (totalMs < 600000L) 16L else 50L
                activity.scheduleJob = activity.scope.launch(block = MergeProgressTrackingJob(activity, intervalMs, null) as suspend CoroutineScope.() -> Unit)
            }
        } else {
            activity.scheduleJob?.cancel(); activity.scheduleJob = null
        }
    }
}
