/*
 * Hides the category pager while it moves to a different tag's page, then reveals it once the
 * scroll has started and gone idle.
 */
package playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.util.LogUtils2

class TagAlphaUpdater(
    private val tag: Tag?,
    private val playlistView: PlaylistView,
    private val currentOpenedCategoryIndex: Int?) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        LogUtils2.e("", "")
        val viewModel = playlistView.mainViewModel
        // A null tag, or one already on the captured page, skips the wait and only ensures full
        // opacity.
        if (tag != null && viewModel.indexOfTag(tag) != currentOpenedCategoryIndex) {
            // The pager stays transparent until both scroll state conditions have been reached
            playlistView.binding?.categoryAudioViewPager?.alpha = 0f
            // first suspends until scrollState holds a value that matches the condition, and the
            // idle wait begins only after the start has matched.
            viewModel.scrollState.first(ScrollStartedCondition(2, null))
            viewModel.scrollState.first(ScrollIdleCondition(2, null))
            LogUtils2.logInfo("change categoryAudioViewPager to opaque ${viewModel.scrollState.value}")
        }
        // Reached on both paths, so the pager ends fully opaque whenever the waits complete.
        playlistView.binding?.categoryAudioViewPager?.alpha = 1f
    }
}
