/*
 * Applies each header UI state to the views: it hides the whole header when there are no tags,
 * replaces the adapter data only when the tags version changes, moves the highlighted row, and
 * then posts a scroll toward the selection.
 */
package voicerecorder.audiorecorder.voice.tag.header

import androidx.core.view.isVisible
import app.callbacks2.ExpandOrScrollRunnable

internal class TagListUpdateCollector(
    private val fragment: MainTagHeaderFragment,
    private val adapter: TagHeaderAdapter,
) {
    suspend operator fun invoke(r: MainTagHeaderFragmentViewModel.UiState) {
        fragment.viewBinding.root.isVisible = r.tags.isNotEmpty()
        if (fragment.currentUiVersion != r.tagsVersion) {
            fragment.currentUiVersion = r.tagsVersion
            adapter.data = r.tags.map { it.tag }.toList()
        }
        val newSelectedPosition = r.selectedIndex
        if (adapter.selectedPosition != newSelectedPosition) {
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = newSelectedPosition
            adapter.notifyItemChanged(newSelectedPosition)
        }
        val tagContainer = fragment.viewBinding.tagContainer
        // Posted so that it runs after the pending layout of any new data.
        tagContainer.post(ExpandOrScrollRunnable(tagContainer, r.selectedIndex))
    }
}
