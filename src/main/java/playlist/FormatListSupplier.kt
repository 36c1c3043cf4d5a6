/*
 * Runnable that later calls PlaylistView.startAudioAnimation with the captured index, list and
 * playlist.
 */
package playlist

import androidx.recyclerview.widget.RecyclerView

class FormatListSupplier(
    private val index: Int,
    private val recyclerView: RecyclerView,
    private val playlist: PlaylistView
) : Runnable {
    override fun run() = PlaylistView.startAudioAnimation(index, recyclerView, playlist)
}
