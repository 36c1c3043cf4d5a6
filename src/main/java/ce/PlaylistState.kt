/*
 * Holds the ordered items, the index and the seek position that `PlaylistController.updateQueue`
 * syncs the player to.
 */
package ce

import app.audio.chunk.AudioEntity

data class PlaylistState(
    val items: List<AudioEntity>,
    val currentIndex: Int,
    val currentPositionMs: Long,
) {
    /**
     * The position is set to -1, so `updateQueue` will not seek.
     */
    constructor(currentIndex: Int = 0, items: List<AudioEntity>) : this(items, currentIndex, -1L)

    companion object {
        // Empty state with no seek position.
        val EMPTY = PlaylistState(
            items = emptyList(),
            currentIndex = 0,
            currentPositionMs = -1L,
        )
    }
}
