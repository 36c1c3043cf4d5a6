/*
 * Defers the item animation for one adapter position until a RecyclerView scroll settles.
 */
package playlist

import androidx.recyclerview.widget.RecyclerView
import voicerecorder.audiorecorder.voice.util.LogUtils2

class IdleScrollListener(
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val playlistView: PlaylistView)  : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView1: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LogUtils2.logInfo(B6.A_2.p("", ""))

            LogUtils2.logInfo(B6.A_2.p("", ""))
            // Runs on every change to the idle state, using the list and position captured at
            // construction rather than the callback's list argument.
            PlaylistView.runItemAnimation(position, recyclerView, playlistView)
        }
    }
}
