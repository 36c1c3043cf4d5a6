/*
 * Adds a ScrollStateListener to the RecyclerView inside the playlist's category pager, and does
 * nothing when the binding is gone.
 */
package playlist

import androidx.recyclerview.widget.RecyclerView

class PlaylistPagerRunnable(private val playlist: PlaylistView, private val kind: Int) : Runnable {
    override fun run() {
        val pager = playlist.binding?.categoryAudioViewPager ?: return
        (pager.getChildAt(0) as? RecyclerView)?.addOnScrollListener(ScrollStateListener(playlist))
    }
}
