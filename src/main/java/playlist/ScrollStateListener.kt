/*
 * Mirrors every RecyclerView scroll state, idle included, into the view model's shared scroll
 * state that TagAlphaUpdater waits on.
 */
package playlist

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val playlistView: PlaylistView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        playlistView.mainViewModel.scrollState.value = newState
    }
}
