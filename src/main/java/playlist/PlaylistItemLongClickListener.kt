/*
 * Turns a long press on a row into the start of multi-select, then selects that row's entry.
 */
package playlist

import android.view.View
import app.audio.chunk.AudioEntity
import app.base.BaseRecyclerAdapter
class PlaylistItemLongClickListener(
    val owner: PlaylistView,
    val item: (Int) -> Any?
) : BaseRecyclerAdapter.OnItemLongClickListener {

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        val activity = owner.activity
        // Returning false leaves the press unhandled while multi-select or the bottom panel is
        // already active.
        if (activity.getViewModel().isMultiChoose() || owner.activity.isBottomPanelVisible()) {
            return false
        }
        // The cast throws if item returns a non-null value that is not an AudioEntity; null is
        // rejected below.
        val data = item(position)
        val audioEntity = data as AudioEntity?
        if (audioEntity == null || audioEntity.isDeleted) {
            return false
        }
        // Multi-select mode is switched on before selectItems runs.
        owner.activity.enterMultiChoose()
        PlaylistView.getMainViewModel(owner).selectItems(listOf(audioEntity), true)
        return true
    }
}
