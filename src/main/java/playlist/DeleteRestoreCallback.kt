/*
 * Boolean callback that hands the captured items to processSelectedItems, with false, only when
 * confirmed.
 */
package playlist

import app.audio.chunk.AudioEntity

class DeleteRestoreCallback(val owner: PlaylistView, val items: ArrayList<AudioEntity>) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) owner.processSelectedItems(items, false)
    }
}
