/*
 * Ignores the emitted sync options and rebuilds the drive header from the playlist view's own
 * state.
 */
package playlist

import app.drive.task.SyncOptions

class DriveStateHandler(private val playlistView: PlaylistView) : suspend (SyncOptions) -> Unit {
    
    override suspend fun invoke(syncOptionsToSave: SyncOptions) {
        PlaylistView.updateDriveHeader(playlistView)
    }
}
