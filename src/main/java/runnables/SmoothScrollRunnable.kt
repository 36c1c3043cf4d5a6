/*
 * Runnable that passes its stored index and playlist to PlaylistView.postItemAnimation when run.
 */
package runnables

import playlist.PlaylistView

class SmoothScrollRunnable(private val index: Int, private val kind: Int, private val playlist: PlaylistView) : Runnable {
    override fun run() = PlaylistView.postItemAnimation(playlist, index)
}
